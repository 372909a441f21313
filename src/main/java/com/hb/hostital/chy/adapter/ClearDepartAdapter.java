/*
 * Fills each list row with the name of one cleardepartBean. It inflates the new_list_adapter
 * layout once per recycled row and keeps that row's single TextView in a Model holder stored as
 * the view's tag.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.cleardepartBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

public class ClearDepartAdapter extends BaseListViewAdapter<cleardepartBean> {

	private static final long serialVersionUID = 1L;

	public ClearDepartAdapter(Context context, List<cleardepartBean> data) {
		super(context, data);
	}
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,List<cleardepartBean> list) {
		Log.e("sdfsdaf", "2222222==="+list.size());
		Model model;
		// A null convertView means there is no row to recycle, so the layout is inflated and the
		// TextView looked up once; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			model = new Model();
			convertView = LayoutInflater.from(context).inflate(R.layout.new_list_adapter, null);
			model.comment = (TextView)convertView.findViewById(R.id.news_content);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		cleardepartBean bean = list.get(position);
		model.comment.setText(bean.getName());
		return convertView;
	}
	class Model
	{
		private TextView comment = null;
	}

}
