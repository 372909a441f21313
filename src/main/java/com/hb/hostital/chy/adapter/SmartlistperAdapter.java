/*
 * Binds rows of clearlistperBean entries, writing each entry's name into list_num and its number
 * into list_name. A Holder in the view tag caches the row's three text views for recycled rows.
 * Each bind also writes error-level log lines with the list size, the position and the fields of
 * the first entry.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.clearlistperBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

/**
 * 就诊人列表
 * 
 */
public class SmartlistperAdapter extends BaseListViewAdapter<clearlistperBean> {

    private static final long serialVersionUID = 1L;

    public SmartlistperAdapter(Context context, List<clearlistperBean> lists) {
        super(context, lists);
    }

    @Override
    public View getItemView(int position, View v, ViewGroup parent, List<clearlistperBean> lists) {
        Log.e("sdfsdafddddd", "getItemView===" + lists.size());
        Holder holder = null;

        if (v == null) {
            v = View.inflate(context, R.layout.new_list_pernum, null);

            holder = new Holder();
            holder.list_num = (TextView) v.findViewById(R.id.list_num);
            holder.list_name = (TextView) v.findViewById(R.id.list_name);
            holder.list_state = (TextView) v.findViewById(R.id.list_state);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        Log.e("sdfsdafddddd", "55555===" + lists.size());
        // Reads element 0, which exists whenever a row is bound for a valid position, since the
        // list then holds at least one entry.
        Log.e("sdfsdafddd",
                "55555=6666==" + lists.get(0).getName() + "==" + lists.get(0).getNumber() + "=="
                        + lists.get(0).getPriority());
        Log.e("sdfsdafddd", "55555===" + position);
        clearlistperBean patientBean = lists.get(position);

        holder.list_num.setText(patientBean.getName());
        // Appending "" turns the number into a String, so setText receives text. An int passed
        // directly would select the overload that treats it as a string resource id.
        holder.list_name.setText(patientBean.getNumber() + "");

        return v;
    }

    class Holder {
        TextView list_num;
        TextView list_name;
        TextView list_state;
    }
}
