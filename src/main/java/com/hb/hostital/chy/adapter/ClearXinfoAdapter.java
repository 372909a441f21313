/*
 * Shows one ClearXinfobean per row as four text columns: number, name, priority and status. Rows
 * are recycled: the new_list_pernum layout is inflated only when convertView is null, and the four
 * TextViews are found once and kept in a Model held in the view's tag.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.ClearXinfobean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

public class ClearXinfoAdapter extends BaseListViewAdapter<ClearXinfobean> {

	private static final long serialVersionUID = 1L;
	public ClearXinfoAdapter(Context context, List<ClearXinfobean> data) {
		super(context, data);
	}
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,List<ClearXinfobean> list) {
		Model model;
		if (convertView == null) {
			model = new Model();
			convertView = LayoutInflater.from(context).inflate(R.layout.new_list_pernum, null);
			model.list_num = (TextView)convertView.findViewById(R.id.list_num);
			model.list_name = (TextView)convertView.findViewById(R.id.list_name);
			model.vip = (TextView)convertView.findViewById(R.id.vip);
			model.list_state = (TextView)convertView.findViewById(R.id.list_state);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		ClearXinfobean bean = list.get(position);
		// All four holder fields are overwritten for every call, so no text from the recycled
		// row's previous item is left showing.
		model.list_num.setText(bean.getNumber());
		model.list_name.setText(bean.getName());
		model.vip.setText(bean.getPriority());
		model.list_state.setText(bean.getStatus());
		return convertView;
	}
	class Model
	{
		private TextView list_num = null;
		private TextView list_name = null;
		private TextView vip = null;
		private TextView list_state = null;
	}

}
