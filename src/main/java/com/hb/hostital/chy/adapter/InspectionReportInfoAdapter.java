/*
 * Binds the detailed result rows of an inspection report. The item name, quantitative result and
 * range always appear, while a fourth text view appears only for items whose extent name is
 * non-empty. No holder is kept, so all four child views are looked up again on every bind.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.InspectionReportInfoBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

/**
 * 检验报告详细列表
 * 
 */
public class InspectionReportInfoAdapter extends BaseListViewAdapter<InspectionReportInfoBean> {

    private static final long serialVersionUID = 1L;

    public InspectionReportInfoAdapter(Context context, List<InspectionReportInfoBean> lists) {
        super(context, lists);
    }

    @Override
    public View getItemView(int position, View v, ViewGroup parent, List<InspectionReportInfoBean> lists) {
        // Only a missing view is inflated; a recycled view keeps its layout and just receives new
        // text below.
        if (v == null) {
            v = View.inflate(context, R.layout.item_inspection_report_info, null);
        }

        TextView name = (TextView) v.findViewById(R.id.name);
        TextView tv_extentresult = (TextView) v.findViewById(R.id.tv_extentresult);
        TextView tv_method = (TextView) v.findViewById(R.id.tv_method);
        TextView tv_qualitative = (TextView) v.findViewById(R.id.tv_qualitative);

        InspectionReportInfoBean infoBean = lists.get(position);

        name.setText(infoBean.get_itemName());
        tv_extentresult.setText(infoBean.get_itemQuantitative());
        tv_method.setText(infoBean.get_itemRange());

        // Visibility is set in both branches because a recycled row keeps the state left by its
        // previous item. Without the GONE branch, a row could show a stale qualitative text from
        // another item.
        if (!TextUtils.isEmpty(infoBean.get_itemNameExtent())) {
            tv_qualitative.setVisibility(View.VISIBLE);
            tv_qualitative.setText(infoBean.get_itemQualitative());
        } else {
            tv_qualitative.setVisibility(View.GONE);
        }

        return v;
    }
}
