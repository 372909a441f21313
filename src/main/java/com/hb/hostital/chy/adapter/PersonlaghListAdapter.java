/*
 * Backs a list of unpaid orders and starts payment when a row is tapped. Rows are drawn as blank
 * views. onItemClick turns the tapped AppointListBean into a PayEngine.PayInfo and hands it to
 * PayEngine, with this adapter as the result listener.
 */
package com.hb.hostital.chy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.hostital.chy.bean.AppointListBean;
import com.hb.hostital.chy.engine.PayEngine;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.util.OnRespanceListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 待缴费列表适配器
 * 
 */
public class PersonlaghListAdapter extends BaseListViewAdapter<AppointListBean> implements AdapterView.OnItemClickListener,
        OnRespanceListener<Boolean> {

    private static final long serialVersionUID = 1L;

    public PersonlaghListAdapter(Context context, List<AppointListBean> lists) {
        super(context, lists);
    }

    @Override
    public View getItemView(int position, View v, ViewGroup parent, List<AppointListBean> lists) {

        return new View(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        // A position at or past the end of the list is ignored.
        if (position >= list.size()) {// 列表还没有这一项
            return;
        }
        AppointListBean bean = list.get(position);

        PayEngine.PayInfo payInfo = new PayEngine.PayInfo();
        // Converts yuan to fen by multiplying by 100 and rounding, so "12.34" becomes "1234" and
        // float error such as 1233.9999 rounds back to 1234.
        payInfo.setOrderAmount(Math.round(Float.parseFloat(bean.getPayamount()) * 100) + "");// 元转为分
        payInfo.setOrderNumber(bean.getOrderid());
        try {
            // 订单时间由 yyyy/MM/dd HH:mm:ss 转为 yyyyMMddHHmmss
            payInfo.setOrderTime(format.format(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(bean.getOrdertime())));
        } catch (ParseException e) {
            // If the order time does not parse, the error is printed and no order time is set, but
            // payment still goes ahead.
            e.printStackTrace();
        }

        PayEngine pay = new PayEngine(this);
        // The adapter must have been built with an Activity context for this cast.
        pay.pay((Activity) context, payInfo);
    }

    @Override
    public void onRespance(Boolean t) {

    }

}
