/*
 * Binds a patient's appointment rows, showing the serial number, visit day, department and status,
 * each prefixed with a Chinese label. The clinic date is split on spaces and only its first piece
 * is shown. When splitting yields nothing, the whole value is shown instead. A Holder in the view
 * tag caches the four text views for recycled rows.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.PatientaInfoBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

/**
 * 就诊人信息列表
 * 
 */
public class PatientaInfoAdapter extends BaseListViewAdapter<PatientaInfoBean> {

    private static final long serialVersionUID = 1L;

    public PatientaInfoAdapter(Context context, List<PatientaInfoBean> lists) {
        super(context, lists);
    }

    @Override
    public View getItemView(int position, View v, ViewGroup parent, List<PatientaInfoBean> lists) {
        Holder holder = null;

        if (v == null) {
            v = View.inflate(context, R.layout.item_patienta_info, null);

            holder = new Holder();
            holder.appointmentId = (TextView) v.findViewById(R.id.appointmentId);
            holder.clinicDate = (TextView) v.findViewById(R.id.clinicDate);
            holder.departName = (TextView) v.findViewById(R.id.departName);
            holder.statusName = (TextView) v.findViewById(R.id.statusName);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        PatientaInfoBean infoBean = lists.get(position);

        holder.appointmentId.setText("流水号：" + infoBean.getAppointmentid());

        String str = infoBean.getClinicDate();

        // Stays null if getClinicDate returned null, because split then throws
        // NullPointerException and the catch only logs it; the else branch below then shows "null"
        // after the label.
        String[] strs = null;
        try {
            strs = str.split(" ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // split(" ") drops trailing empty strings. "A B" gives ["A","B"] and shows "A", and ""
        // gives [""] and shows an empty value. " " gives an empty array and falls to the else
        // branch, which shows the raw value.
        if (strs != null && strs.length > 0) {
            holder.clinicDate.setText("就诊时间：" + strs[0]);
        } else {
            holder.clinicDate.setText("就诊时间：" + str);
        }

        holder.departName.setText("科室：" + infoBean.getDepartmentName());
        holder.statusName.setText("状态：" + infoBean.getStatusName());

        return v;
    }

    class Holder {
        TextView appointmentId;
        TextView clinicDate;
        TextView departName;
        TextView statusName;
    }
}
