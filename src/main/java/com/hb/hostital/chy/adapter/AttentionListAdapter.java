/*
 * Binds a list of followed-doctor records into list-view rows, one row per record. For each
 * position, getItemView inflates a new row or reuses a recycled one, then reads the record at that
 * index. It fills four text views, using fixed placeholder text whenever a field is empty, and
 * passes the avatar URL to the shared async image loader. Child views are looked up once per row
 * and cached in a Model stored as the row's tag.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.AttentionBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.util.AsyncImageLoader;

import java.util.List;

public class AttentionListAdapter extends BaseListViewAdapter<AttentionBean> {

	private static final long serialVersionUID = 1L;

	public AttentionListAdapter(Context context, List<AttentionBean> data) {
		super(context, data);
	}
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,List<AttentionBean> list) {
		// Stores the parent in the inherited mParent field on every call, so it always holds the
		// most recent parent.
		mParent = parent;
		Model model;
		// Only new rows look up their child views; recycled rows get them back from the tag, which
		// skips repeated findViewById calls.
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
		AttentionBean bean = list.get(position);
		// TextUtils.isEmpty treats null and an empty string alike, so either one selects the
		// placeholder branch.
		if(!TextUtils.isEmpty(bean.getTruename())){
			model.name.setText(bean.getTruename());
		}else{
			model.name.setText("暂无医生姓名");
		}
		if(!TextUtils.isEmpty(bean.getTitleName())){
			model.level.setText(bean.getTitleName());
		}else{
			model.level.setText("暂无医生职称等级信息");
		}
		if(!TextUtils.isEmpty(bean.getDepartmentName())){
			// The app name string is prepended with no separator; for example, app name "A" and
			// department "B" display as "AB".
			model.dizhi.setText(context.getResources().getString(R.string.app_name)+bean.getDepartmentName());
		}else{
			model.dizhi.setText("暂无医生医院科室信息");
		}
		if(!TextUtils.isEmpty(bean.getSpecialty())){
			model.des.setText("专长："+bean.getSpecialty());
		}else{
			model.des.setText("暂无医生专长信息");
		}
		// Loads the avatar into the icon view, passing the parent, a false flag and a default
		// drawable resource.
		AsyncImageLoader.getInstance().loadImage(model.icon,parent, bean.getAvatar(), false, R.drawable.doctor_default_bg);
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

}
