/*
 * Shows each DrugTypeBean's type name in a new_list_adapter row and reuses recycled rows. The
 * row's TextView is stored as the view's tag when first inflated, so later binds skip
 * findViewById.
 */
package com.hb.hostital.chy.ui.medic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

/**
 * 药品类别列表适配器
 */
public class FindDrugAdapter extends BaseListViewAdapter<DrugTypeBean> {

	private static final long serialVersionUID = 1L;

	public FindDrugAdapter(Context context, List<DrugTypeBean> data) {
		super(context, data);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<DrugTypeBean> list) {
		TextView name;
		if (convertView == null) {
			// Inflated with a null parent, so layout params on the row's root in XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.new_list_adapter, null);
			name = (TextView) convertView.findViewById(R.id.news_content);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		name.setText(list.get(position).getDrugTypeName());
		return convertView;
	}
}
