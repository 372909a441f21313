/*
 * Adapter for the user's own queue entries. It binds queue name, room, number and priority from
 * each row's Map into four TextViews.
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
 * 我的排队列表：诊室、队列、排队号、优先级
 */
public class PersonListAdapter extends BaseListViewAdapter<Map<String, Object>> {

	public PersonListAdapter(Context context, List<Map<String, Object>> data) {
		super(context, data);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, List<Map<String, Object>> list) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_person_list, null);
		}
		// The keys are QueueName, RoomName, Number and PriorityLast, and a missing key is shown as
		// "null".
		Map<String, Object> map = list.get(position);
		((TextView) convertView.findViewById(R.id.person_queue_name)).setText(map.get("QueueName") + "");
		((TextView) convertView.findViewById(R.id.person_room_name)).setText("诊室：" + map.get("RoomName"));
		((TextView) convertView.findViewById(R.id.person_number)).setText("排队号：" + map.get("Number"));
		((TextView) convertView.findViewById(R.id.person_priority)).setText(map.get("PriorityLast") + "");
		return convertView;
	}
}
