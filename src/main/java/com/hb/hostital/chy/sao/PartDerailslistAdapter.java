/*
 * Adapter for the waiting area's queues. Each row is a Map with a queue name and a waiting count.
 */
package com.hb.hostital.chy.sao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;
import java.util.Map;

/**
 * 候诊区各队列的候诊人数
 */
public class PartDerailslistAdapter extends BaseListViewAdapter<Map<String, Object>> {

	public PartDerailslistAdapter(Context context, List<Map<String, Object>> data) {
		super(context, data);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<Map<String, Object>> list) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_part_details, null);
		}
		// A missing key shows as "null" because the value is joined into a string. A QueueCount of
		// 3 gives "候诊3人".
		Map<String, Object> map = list.get(position);
		((TextView) convertView.findViewById(R.id.part_queue_name)).setText(map.get("QueueName") + "");
		((TextView) convertView.findViewById(R.id.part_queue_count)).setText("候诊" + map.get("QueueCount") + "人");
		return convertView;
	}
}
