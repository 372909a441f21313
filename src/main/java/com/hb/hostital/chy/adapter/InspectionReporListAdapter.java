/*
 * Binds inspection report rows, each showing the order name and a check time formatted as
 * "yyyy-MM-dd HH:mm" in the device locale. The check time is parsed from the milliseconds number
 * held in the bean's text field. Rows reuse their inflated view through a Holder stored in the
 * view tag, so the two findViewById lookups run only when a new view is inflated.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.InspectionReportBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 检验报告Adapter
 * 
 */
public class InspectionReporListAdapter extends BaseListViewAdapter<InspectionReportBean> {

    private static final long serialVersionUID = 1L;

    /**
     * One formatter is shared by all instances and is created once with the device's default
     * locale.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public InspectionReporListAdapter(Context context, List<InspectionReportBean> lists) {
        super(context, lists);
    }

    @Override
    public View getItemView(int position, View v, ViewGroup parent, List<InspectionReportBean> lists) {
        Holder holder = null;
        if (v == null) {
            v = View.inflate(context, R.layout.item_inspection_report, null);

            holder = new Holder();
            holder.name = (TextView) v.findViewById(R.id.name);
            holder.time = (TextView) v.findViewById(R.id.time);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        InspectionReportBean bean = lists.get(position);

        holder.name.setText(bean.get_testOrderName());

        String str = bean.get_checkTime();
        // Takes the text between the first "(" and the first "+", so "(1234567890+0800)" gives
        // "1234567890". Without a "+" the end index is -1 and substring throws
        // StringIndexOutOfBoundsException; without a "(" the start index falls back to 0.
        str = str.substring(str.indexOf("(") + 1, str.indexOf("+"));
        // The digits are read as epoch milliseconds; text that is not a valid long throws
        // NumberFormatException.
        Date date = new Date(Long.parseLong(str));

        holder.time.setText(dateFormat.format(date));

        return v;
    }

    private class Holder {
        TextView name;
        TextView time;
    }
}
