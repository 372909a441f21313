/*
 * Fills patient rows for a list view from followed-patient records, showing each patient's name,
 * telephone and avatar. Each row is inflated once, and its views are cached in a Holder kept in
 * the row tag. Recycled rows are then rebound to the record at the requested position.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.AttentionPatientBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.util.AsyncImageLoader;

import java.util.List;

public class AttentionPatientAdapter extends BaseListViewAdapter<AttentionPatientBean> {

	private static final long serialVersionUID = 1L;

	public AttentionPatientAdapter(Context context, List<AttentionPatientBean> data) {
		super(context, data);
	}

	@Override
	public View getItemView(int position, View convertView,ViewGroup parent, List<AttentionPatientBean> list) {
		Holder holder;
		if(convertView == null) {
			// Inflates with a null root, so the inflater does not apply the layout root's
			// parameters from a parent.
			convertView = View.inflate(context, R.layout.item_patienta_list, null);
			holder = new Holder();
			holder.patient_icon = (ImageView) convertView.findViewById(R.id.patient_icon);
			holder.patient_name = (TextView) convertView .findViewById(R.id.patient_name);
			holder.patient_age = (TextView) convertView.findViewById(R.id.patient_age);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final AttentionPatientBean bean = list.get(position);
		// Unlike the doctor list, there is no empty check, and the name is shown as returned.
		holder.patient_name.setText(bean.getTrueName());
		// Java string concatenation turns a null telephone into the label followed by the literal
		// text "null".
		holder.patient_age.setText("电话:"+bean.getTelephone());
		// Makes the same loader call as the doctor list, but with the boolean flag set to true.
		AsyncImageLoader.getInstance().loadImage(holder.patient_icon,parent, bean.getAvatar(), true, R.drawable.doctor_default_bg);
		return convertView;
	}

	class Holder {
		ImageView patient_icon;
		TextView patient_name;
		TextView patient_age;
	}
}
