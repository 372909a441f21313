/*
 * Binds a list of SmartXinfoBean entries to list-view rows, one row per entry, and reuses inflated
 * rows through a holder kept in each row's tag. Each row shows the entry's priority, number, name
 * and status as text.
 */
package com.hb.hostital.chy.sao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

public class SmartInfoAdapterOne extends BaseListViewAdapter<SmartXinfoBean> {
	private static final long serialVersionUID = 1L;

	public SmartInfoAdapterOne(Context cxt, List<SmartXinfoBean> modelList) {
		super(cxt, modelList);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			List<SmartXinfoBean> modelList) {

		Model model = null;
		if (convertView == null) {
			model = new Model();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_list_pernum, null);

			model.list_num = (TextView) convertView
					.findViewById(R.id.list_num);
			model.list_name = (TextView) convertView
					.findViewById(R.id.list_name);
			model.vip = (TextView) convertView
					.findViewById(R.id.vip);
			model.list_xn = (TextView) convertView
					.findViewById(R.id.list_xn);
			// Keeping the found views in the tag lets a recycled row skip the findViewById
			// lookups.
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		SmartXinfoBean entity = modelList.get(position);
		
		// Appending "" turns any value, null included, into text, so a null field shows as "null".
		model.list_num.setText(entity.getPriority()+"");
		model.list_xn.setText(entity.getNumber()+"");
		model.list_name.setText(entity.getName()+"");
		model.vip.setText(entity.getStatus()+"");
		return convertView;
	}

	/**
	 * Holds one row's four text views, and one instance is stored in each inflated row.
	 */
	class Model {
		private TextView list_num = null;

		private TextView list_name = null;

		private TextView vip = null;
		private TextView list_xn = null;

	}

}
