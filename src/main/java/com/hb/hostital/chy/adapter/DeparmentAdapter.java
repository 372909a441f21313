/*
 * Lists departments with their hospital name and a logo loaded through the shared
 * AsyncImageLoader. Rows are built directly in getView from the recommend_deparment_adapter
 * layout, with a Model holder cached in the tag, and getItemView returns null. The parent view
 * seen when a row is first inflated is kept in mParent. The image callback later searches that
 * parent for the view tagged with the loaded image's URL and shows a rounded copy of the bitmap.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DeparmentDataBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.BitmapUtil;
import com.hb.hostital.chy.util.StringUtil;

import java.util.List;

public class DeparmentAdapter extends BaseListViewAdapter<DeparmentDataBean> implements AsyncImageLoader.ImageCallback{

	private View mParent;

	public DeparmentAdapter( Context context,List<DeparmentDataBean> data) {
		super(context, data);
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
	}


	@Override
	public DeparmentDataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Model model = null;
		if (convertView == null) {
			// mParent is set only when a new row is inflated, so imageLoaded does nothing until at
			// least one row has been created.
			mParent = parent;
			model = new Model();
			convertView = LayoutInflater.from(context).inflate(R.layout.recommend_deparment_adapter, null);
			model.name =(TextView) convertView.findViewById(R.id.recommend_hospital_name);
			model.levels =(TextView) convertView.findViewById(R.id.recommend_hospital_level);
			model.icon = (ImageView) convertView.findViewById(R.id.recommend_hospital_icon);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		DeparmentDataBean bean = list.get(position);
		if(bean!=null && !"".equals(bean)){
			model.name.setText(StringUtil.checkInfo(bean.getDepartmentName()));
			model.levels.setText(StringUtil.checkInfo(bean.getHospitalName()));
			AsyncImageLoader.getInstance().loadImage(model.icon, parent, bean.getLogoUri(), false, 0);
		}
		return convertView;
	}
	// 按tag找到对应的ImageView并设置圆角图片
	@Override
	public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
		if (mParent != null) 
		{
			// The bitmap is rounded with a corner radius of 5.0f before the lookup; a null result
			// leaves the ImageView unchanged.
			Bitmap imageBitmapUse = BitmapUtil.getRoundedCornerBitmap(imageBitmap,5.0f);
			// findViewWithTag searches mParent and its children for a view whose tag equals
			// imageUrl; if none matches, the callback ends without changing anything.
			View view = mParent.findViewWithTag(imageUrl);
			if(view==null)
			{
				return;
			}
			if(view instanceof ImageView)
			{
				ImageView image = (ImageView) view;
				if (imageBitmapUse != null) 
				{
					image.setImageBitmap(imageBitmapUse);
				}
			}
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			List list) {
		return null;
	}
	class Model
	{
		private ImageView icon = null;				//图片
		private TextView name = null;				//医院科室名字
		private TextView levels = null;				//医院名称
		private TextView address = null;			//医院科室地址
	}

}
