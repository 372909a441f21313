/*
 * Adapter for bookable time slots. Each row's CheckedTextView gets up to three optional parts of a
 * QuickOrderRegistGetListBean: the date on its own line, then the time-part name and the time.
 * Checked state is not touched here.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

/**
 * 可预约时间段适配器，选中状态由TimeFragemnt设置
 */
public class SelectTimeAdapter extends BaseListViewAdapter<QuickOrderRegistGetListBean> {

	private static final long serialVersionUID = 1L;

	public SelectTimeAdapter(Context context, List<QuickOrderRegistGetListBean> list) {
		super(context, list);
	}

	@Override
	public View getItemView(int position, View v, ViewGroup parent, List<QuickOrderRegistGetListBean> list) {
		if (v == null) {
			v = View.inflate(context, R.layout.item_select_time, null);
		}
		// The view is looked up on every bind because no holder is kept.
		CheckedTextView time = (CheckedTextView) v.findViewById(R.id.time);
		QuickOrderRegistGetListBean bean = list.get(position);
		// 日期 + 时间段，如 "2015-11-12\n下午 2:00"
		StringBuilder text = new StringBuilder();
		// Each part is added only if it is non-empty. trim then removes any trailing newline or
		// space, so a bean with only a time-part name shows just that name.
		if (!TextUtils.isEmpty(bean.getClinicdate())) {
			text.append(bean.getClinicdate()).append("\n");
		}
		if (!TextUtils.isEmpty(bean.getTimeparttypeName())) {
			text.append(bean.getTimeparttypeName()).append(" ");
		}
		if (!TextUtils.isEmpty(bean.getTimepart())) {
			text.append(bean.getTimepart());
		}
		// If all three parts are empty, the row shows an empty string.
		time.setText(text.toString().trim());
		return v;
	}
}
