/*
 * Binds the list of patients, showing each patient's name, age with a "岁" suffix, and avatar
 * image. A Holder in the view tag caches the three child views. The image request goes through the
 * shared AsyncImageLoader with the row's image view, the list parent, the avatar value and
 * doctor_default_bg. The adapter also implements the loader's ImageCallback, and it records the
 * parent ViewGroup in a field on every bind.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.PatientBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.util.AsyncImageLoader;

import java.util.List;

/**
 * 就诊人列表
 * 
 */
public class PatientaAdapter extends BaseListViewAdapter<PatientBean> implements AsyncImageLoader.ImageCallback{

	private static final long serialVersionUID = 1L;

	/**
	 * Overwritten on every getItemView call, so it holds the parent passed to the most recent
	 * bind.
	 */
	private ViewGroup parent;
	
	public PatientaAdapter(Context context, List<PatientBean> lists) {
		super(context, lists);
	}

	@Override
	public View getItemView(int position, View v, ViewGroup parent, List<PatientBean> lists) {
		this.parent = parent;
		Holder holder = null;
		
		if(v == null){
			v = View.inflate(context, R.layout.item_patienta_list, null);
			
			holder = new Holder();
			holder.patient_icon = (ImageView) v.findViewById(R.id.patient_icon);
			holder.patient_name = (TextView) v.findViewById(R.id.patient_name);
			holder.patient_age = (TextView) v.findViewById(R.id.patient_age);
			
			v.setTag(holder);
		}else{
			holder = (Holder) v.getTag();
		}
		
		PatientBean patientBean = lists.get(position);
		
		holder.patient_name.setText(patientBean.getName());
		// Concatenation turns the age into text before appending the suffix, so an age of 35 shows
		// "35岁".
		holder.patient_age.setText(patientBean.getAge()+"岁");
		
		// Called on every bind, recycled rows included, so each reused image view is handed the
		// current patient's avatar value.
		AsyncImageLoader.getInstance().loadImage(holder.patient_icon, parent, patientBean.getAvatar(), true, R.drawable.doctor_default_bg);

		return v;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String key) {
		
	}

	class Holder{
		ImageView patient_icon;
		TextView patient_name;
		TextView patient_age;
	}
}
