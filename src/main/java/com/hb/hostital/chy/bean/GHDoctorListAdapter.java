/*
 * Shows each GhdoctorlistBean as a doctor row and reports taps on its two time-slot labels.
 * getItemView fills a cached Holder and tags both labels with the row position. onClick reads that
 * tag and passes it, with a period code, to the listener given to setonClickListener.
 */
package com.hb.hostital.chy.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

public class GHDoctorListAdapter extends
		BaseListViewAdapter<GhdoctorlistBean> implements View.OnClickListener {

	private static final long serialVersionUID = 1L;
	/**
	 * This is null until setonClickListener runs, so a tap before then throws in onClick.
	 */
	private OnClickListener clickListener;

	public GHDoctorListAdapter(Context context,
			List<GhdoctorlistBean> list) {
		super(context, list);
	}

	public View getItemView(int position, View convertView,
			ViewGroup parent,
			List<GhdoctorlistBean> GHDoctorLitsBeanlist) {
		Holder holder;

		// Views are looked up only when a row is inflated; a recycled row gets its Holder back
		// from the view's tag.
		if (convertView == null) {
			convertView = View.inflate(this.context,
					R.layout.item_ghdoctor_list, null);
			holder = new Holder();
			holder.tv_am = (TextView) convertView.findViewById(R.id.tv_am);
			holder.tv_pm = (TextView) convertView.findViewById(R.id.tv_pm);
			holder.tv_doctor_name = (TextView) convertView
					.findViewById(R.id.tv_doctor_name);
			holder.tv_dep_name = (TextView) convertView
					.findViewById(R.id.tv_dep_name);
			holder.tv_free = (TextView) convertView
					.findViewById(R.id.tv_free);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		GhdoctorlistBean bean = GHDoctorLitsBeanlist.get(position);


		// markDesc looks like "name(title)"; show it as "title  name"
		String markDesc = bean.getMarkDesc();
		// Both brackets must be present, or indexOf gives -1 and substring throws; for "Li(Chief)"
		// the indexes are 2 and 8, so the row shows "Chief  Li".
		String title = markDesc.substring(markDesc.indexOf("(") + 1, markDesc.indexOf(")"));
		String doctor_name = title + "  " + markDesc.substring(0, markDesc.indexOf("("));
		holder.tv_doctor_name.setText(doctor_name);
		holder.tv_dep_name.setText(bean.getDepDesc());
		holder.tv_free.setText("挂号费：" + bean.getSumFee() + "元");
		holder.tv_am.setOnClickListener(this);
		holder.tv_pm.setOnClickListener(this);
		// The tags are rewritten on every bind because a recycled view still carries the position
		// of its previous row.
		holder.tv_am.setTag(position);
		holder.tv_pm.setTag(position);
		return convertView;
	}

	public void onClick(View view) {
		if (view.getId() == R.id.tv_am) {
			// The period is 1 for tv_am and 2 for any other view.
			this.clickListener.onClick((Integer) view.getTag(), 1);
		} else {
			this.clickListener.onClick((Integer) view.getTag(), 2);
		}
	}

	class Holder {
		TextView tv_am;

		TextView tv_dep_name;

		TextView tv_doctor_name;

		TextView tv_free;

		TextView tv_pm;
	}

	// 点击医生项目接口
	public interface OnClickListener {

		void onClick(int index, int period);
	}

	public void setonClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

}
