/*
 * List adapter for the nearby-services grid. Each row is a HashMap that supplies an icon resource
 * id and a label, bound into the inflated test layout. Row views are reused when the list passes
 * one back.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 周边服务列表
 */
public class BaiDuMapInfomationAdapter extends BaseListViewAdapter<HashMap<String, Object>> {

	public BaiDuMapInfomationAdapter(Context context, List<HashMap<String, Object>> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<HashMap<String, Object>> list) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.test, null);
		}
		// Each map needs an Integer drawable id under "itemImage" and a String under "itemText". A
		// missing image key fails on unboxing, and any other type fails on the cast.
		HashMap<String, Object> map = list.get(position);
		((ImageView) convertView.findViewById(R.id.itemImage)).setImageResource((Integer) map.get("itemImage"));
		((TextView) convertView.findViewById(R.id.itemText)).setText((String) map.get("itemText"));
		return convertView;
	}
}
