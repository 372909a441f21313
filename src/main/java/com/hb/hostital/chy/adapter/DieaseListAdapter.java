/*
 * Shows one disease type name per row from the diease_list_adapter layout. getView is overridden
 * to build rows itself, recycling convertView with a Model holder in its tag, and getItemView
 * simply returns null.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DiseaseTypeListBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

public class DieaseListAdapter extends BaseListViewAdapter<DiseaseTypeListBean> {

	public DieaseListAdapter( Context context,List<DiseaseTypeListBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Model model = null;
		if (convertView == null) {
			model = new Model();
			convertView = LayoutInflater.from(context).inflate(R.layout.diease_list_adapter, null);
			model.comment = (TextView)convertView.findViewById(R.id.diease_listview_line_img);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		DiseaseTypeListBean bean = list.get(position);
		// A null or empty type name sets an empty string instead of skipping the call, so a
		// recycled row never keeps the previous item's name.
		if(bean.getTypeName()!=null && !"".equals(bean.getTypeName())){
			model.comment.setText(bean.getTypeName());
		}else{
			model.comment.setText("");
		}
		return convertView;
	}
	class Model
	{
		private TextView comment = null;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			List<DiseaseTypeListBean> list) {
		return null;
	}
}
