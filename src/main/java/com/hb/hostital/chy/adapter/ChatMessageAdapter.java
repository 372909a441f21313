/*
 * Shows chat messages in a list view, with one row per message holding only its text content. Each
 * row is built from one layout, and its single text view is cached in a Model on the row tag.
 * Recycled rows are rebound without another view lookup.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.ChatMessageBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

public class ChatMessageAdapter extends BaseListViewAdapter<ChatMessageBean>
{

	private static final long serialVersionUID = 1L;

	public ChatMessageAdapter(Context context, List<ChatMessageBean> data) {
		super(context, data);
	}
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,List<ChatMessageBean> list) {
		Model model;
		if (convertView == null) {
			model = new Model();
			// Reuses the news list row layout, of which only the content text view is bound.
			convertView = LayoutInflater.from(context).inflate(R.layout.new_list_adapter, null);
			model.comment = (TextView)convertView.findViewById(R.id.news_content);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		ChatMessageBean bean = list.get(position);
		// Content is shown as is, with no placeholder when it is empty.
		model.comment.setText(bean.getChatContent());
		return convertView;
	}
	class Model
	{
		private TextView comment = null;		// 聊天内容
	}

}
