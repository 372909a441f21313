/*
 * Builds doctor rows with name, title, hospital and department, specialty and an avatar, using
 * placeholder texts for null or empty values. The avatar is requested from a lazily created,
 * reused AsyncImageLoader. A bitmap returned at once is rounded and shown; otherwise a default
 * picture is shown until imageLoaded searches the stored parent for the ImageView tagged with the
 * key and replaces it.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.BitmapUtil;
import com.hb.hostital.chy.util.SDCardUtil;

import java.util.List;

public class DoctorListAdapter extends BaseListViewAdapter<DoctorListBean> implements AsyncImageLoader.ImageCallback{

	public DoctorListAdapter( Context context,List<DoctorListBean> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,List<DoctorListBean> list) {
		mParent = parent;
		Model model;
		if (convertView == null) {
			model = new Model();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_doctor, null);
			model.name = (TextView)convertView.findViewById(R.id.hostpital_doctor_listview_name);
			model.icon = (ImageView)convertView.findViewById(R.id.hospital_five_doctor_icon);
			model.des = (TextView)convertView.findViewById(R.id.hostpital_doctor_listview_des);
			model.level = (TextView)convertView.findViewById(R.id.hostpital_doctor_listview_level);
			model.dizhi = (TextView)convertView.findViewById(R.id.hostpital_doctor_listview_dizhi);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		DoctorListBean bean = list.get(position);
		if(bean.getClinicName()!=null && !"".equals(bean.getClinicName())){
			model.name.setText(bean.getClinicName());
		}else{
			model.name.setText("暂无医生姓名");
		}
		if(bean.getTitleid()!=null && !"".equals(bean.getTitleid())){
			model.level.setText(bean.getTitleid());
		}else{
			model.level.setText("暂无医生职称等级信息");
		}
		// Both hospital and department must be present. They are joined with no separator, so
		// hospital "A" and department "B" give "AB"; if either is missing, the whole line shows
		// the placeholder.
		if(bean.getHospitalName()!=null && !"".equals(bean.getHospitalName()) 
				&& bean.getDepartName()!=null && !"".equals(bean.getDepartName())){
			model.dizhi.setText(bean.getHospitalName()+bean.getDepartName());
		}else{
			model.dizhi.setText("暂无医生医院科室信息");
		}
		if(bean.getSpecialty()!=null && !"".equals(bean.getSpecialty())){
			model.des.setText("专长:"+bean.getSpecialty());
		}else{
			model.des.setText("暂无医生专长信息");
		}
		if(!TextUtils.isEmpty(bean.getAvatar())){
			//先获取到这个图片的url路径
			String iconUrlstr = bean.getAvatar();
			Log.e("DoctorListAdapter", "iiiiiiii===="+iconUrlstr);
			// The local-host prefix of the stored avatar address is replaced with Constant.host
			// plus a slash, so the image is requested from the configured server.
			String iconUrl = iconUrlstr.replace("http://localhost:8008/", Constant.host + "/");
			Log.e("DoctorListAdapter", "iconUrl===="+iconUrl);
			// The key is the URL with everything from the last dot removed, e.g. "x/img/d1.png"
			// becomes "x/img/d1". A URL with no dot at all makes lastIndexOf return -1, and
			// substring then throws.
			String imgKey = iconUrl.substring(0,iconUrl.lastIndexOf("."));
			//存储于手机存储卡上面的路径 通过解析URL得到文件名
			String savePath=SDCardUtil.IMAGE_CACHE_FOLDER+AppUtil.getFileNameFromUrl(iconUrl);
			// The icon is tagged with the key so imageLoaded can find it with findViewWithTag; a
			// recycled row takes the new key, so a lookup with its old key no longer finds it.
			model.icon.setTag(imgKey);
			//为空时才实例化
			if(mAsyncImageLoader==null){
				mAsyncImageLoader = new AsyncImageLoader();
			}
			//异步加载图片的方法
			Bitmap bmp=mAsyncImageLoader.loadImage(context, imgKey, iconUrl, savePath, this);
			//没有取到图片时直接放上默认图片
			if(bmp==null){
				model.icon.setImageResource(R.drawable.doctor_default_bg);
			}else{
				//让图片圆化
				bmp = BitmapUtil.getRoundedCornerBitmap(bmp, 5.0f);
				model.icon.setImageBitmap(bmp);	
			}
		}else{
			model.icon.setImageResource(R.drawable.doctor_default_bg);
		}
		return convertView;
	}
	class Model
	{
		private TextView name = null;		// 医生姓名
		private ImageView icon = null;		// 医生头像
		private TextView des = null;		// 医生专长
		private TextView level = null;		// 职称级别
		private TextView dizhi = null;		// 所属地址
	}
	@Override
	public void imageLoaded(Bitmap bitmap, String imageUrl) 
	{
		if(mParent!=null)
		{
			// Bitmaps arriving here get a corner radius of 10.0f, while those returned
			// synchronously in getItemView get 5.0f.
			Bitmap bitmappro = BitmapUtil.getRoundedCornerBitmap(bitmap, 10.0f); 
			View view = mParent.findViewWithTag(imageUrl);
			if(view!=null&&view instanceof ImageView)
			{
				ImageView iv = (ImageView)view;
				if(bitmappro!=null)
				{
					iv.setImageBitmap(bitmappro);
					setFadeIn(iv);
				}
			}
		}
	}
}
