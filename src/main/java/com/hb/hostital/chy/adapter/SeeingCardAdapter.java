/*
 * Binds medical card rows showing the creation day, card status and card number. The creation date
 * text is cut at its first "T", keeping only the part before it. A Holder stored in the view tag
 * caches the three text views so recycled rows skip the lookups.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

/**
 * 查看就诊卡适配器
 * 
 */
public class SeeingCardAdapter extends BaseListViewAdapter<SeeingCardBean> {

    private static final long serialVersionUID = 1L;

    public SeeingCardAdapter(Context context, List<SeeingCardBean> lists) {
        super(context, lists);
    }

    @Override
    public View getItemView(int position, View v, ViewGroup parent, List<SeeingCardBean> lists) {
        Holder holder = null;

        if (v == null) {
            v = View.inflate(context, R.layout.item_seeing_card_listview, null);

            holder = new Holder();
            holder.bing_time = (TextView) v.findViewById(R.id.bing_time);
            holder.card_state = (TextView) v.findViewById(R.id.card_state);
            holder.card_number = (TextView) v.findViewById(R.id.card_number);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        SeeingCardBean bean = lists.get(position);
        // Keeps everything before the first "T", so "abcTxyz" shows "abc". A value without "T"
        // makes indexOf return -1 and substring throw StringIndexOutOfBoundsException, and a null
        // value throws NullPointerException.
        holder.bing_time.setText(bean.getCreatedate().substring(0, bean.getCreatedate().indexOf("T")));
        holder.card_state.setText(bean.getStatus());
        holder.card_number.setText(bean.getCardnum());

        return v;
    }

    class Holder {
        TextView bing_time;
        TextView card_state;
        TextView card_number;
    }
}
