/*
 * Lists info records as rows showing account id, account name, creation date and chat content. The
 * constructor also stores a caller-supplied name string. getItemView caches the four text views in
 * a Holder on the row tag and rebinds them from the record at the given position.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.InfoBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

public class InfoAdapter extends BaseListViewAdapter<InfoBean> {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the record most recently bound; each getItemView call overwrites it, so it reflects
	 * only the last row drawn.
	 */
	private InfoBean bean;
	private String name;

	public InfoAdapter(Context context, List<InfoBean> data, String name) {
		super(context, data);
		this.name = name;
	}
	@Override
	public View getItemView(int position, View convertView,ViewGroup parent, List<InfoBean> list) {
		Holder holder;
		if(convertView == null) {
			convertView = View.inflate(context, R.layout.info_item, null);
			holder = new Holder();
			holder.info_usertype = (TextView) convertView.findViewById(R.id.info_usertype);
			holder.info_user = (TextView) convertView.findViewById(R.id.info_user);
			holder.info_date = (TextView) convertView .findViewById(R.id.info_date);
			holder.info_contant = (TextView) convertView.findViewById(R.id.info_contant);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		bean = list.get(position);
		// The account id fills the view named for user type, and every field here is shown
		// unformatted, with no placeholder.
		holder.info_usertype.setText(bean.getAccountId());
		holder.info_user.setText(bean.getAccountName());
		holder.info_date.setText(bean.getCreateDate());
		holder.info_contant.setText(bean.getChatContent());
		return convertView;
	}

	/**
	 * A private holder, created and read only inside this adapter's getItemView.
	 */
	private class Holder {
		TextView info_usertype;
		TextView info_user;
		TextView info_date;
		TextView info_contant;
	}
}
