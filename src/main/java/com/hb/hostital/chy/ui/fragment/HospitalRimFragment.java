/*
 * Presents five nearby-place tiles around the hospital and opens a screen for the tapped category.
 * A tapped tile starts its own activity with a Bundle under the "BUNDLE" extra, and that Bundle's
 * "key" string holds the category label for dining, supermarket, hotel, bank or fuel. Click
 * listeners are attached in initView, while initListener and initData are left empty.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.CanyActivity;
import com.hb.hostital.chy.ui.activity.ChaosActivity;
import com.hb.hostital.chy.ui.activity.JiaYActivity;
import com.hb.hostital.chy.ui.activity.PoiSearchActivity;
import com.hb.hostital.chy.ui.activity.YinHActivity;

/**
 * 类说明：医院附近
 *
 */
public class HospitalRimFragment extends BaseFragment implements android.view.View.OnClickListener {
    /**
     * order_layout is dining; the numbered tiles map 1 to supermarket, 2 to hotel, 3 to bank and 4
     * to fuel, as the onClick cases show, not in declaration order.
     */
    private View order_layout;
    private View order_layout_1;
    private View order_layout_2;
    private View order_layout_3;
    private View order_layout_4;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospital_rim, container, false);
    }

    @Override
    protected void initView() {
        order_layout = getView().findViewById(R.id.order_layout);
        order_layout_1 = getView().findViewById(R.id.order_layout_1);
        order_layout_2 = getView().findViewById(R.id.order_layout_2);
        order_layout_3 = getView().findViewById(R.id.order_layout_3);
        order_layout_4 = getView().findViewById(R.id.order_layout_4);

        order_layout.setOnClickListener(this);
        order_layout_1.setOnClickListener(this);
        order_layout_2.setOnClickListener(this);
        order_layout_3.setOnClickListener(this);
        order_layout_4.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is created per click, so one tap's label never reaches the next; for an
        // unmatched id it is simply discarded.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.order_layout://餐饮
                Intent intent0 = new Intent(getActivity(), CanyActivity.class);
                bundle.putString("key", "餐饮");
                // The target must call getBundleExtra("BUNDLE") and then getString("key"); the
                // label arrives as the same Chinese text used in the case comment, e.g. 餐饮 for
                // dining.
                intent0.putExtra("BUNDLE", bundle);
                getActivity().startActivity(intent0);
                break;
            case R.id.order_layout_2://酒店
                // Hotels go to the general PoiSearchActivity, while each of the other four
                // categories has its own activity. All five receive the label the same way, so
                // adding a category needs only another tile id, case and target.
                Intent intent2 = new Intent(getActivity(), PoiSearchActivity.class);
                bundle.putString("key", "酒店");
                intent2.putExtra("BUNDLE", bundle);
                getActivity().startActivity(intent2);
                break;
            case R.id.order_layout_3://银行
                Intent intent3 = new Intent(getActivity(), YinHActivity.class);
                bundle.putString("key", "银行");
                intent3.putExtra("BUNDLE", bundle);
                getActivity().startActivity(intent3);
                break;
            case R.id.order_layout_4://加油
                Intent intent4 = new Intent(getActivity(), JiaYActivity.class);
                bundle.putString("key", "加油");
                intent4.putExtra("BUNDLE", bundle);
                getActivity().startActivity(intent4);
                break;
            case R.id.order_layout_1://超市
                Intent intent1 = new Intent(getActivity(), ChaosActivity.class);
                bundle.putString("key", "超市");
                intent1.putExtra("BUNDLE", bundle);
                getActivity().startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
