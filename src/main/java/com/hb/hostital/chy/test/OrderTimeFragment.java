/*
 * Screen that lets the user pick an exam date from today and the next six days. initData builds
 * one bean per day with only the date set and hands the list to SelectTimeView. initListener shows
 * the picked date and then clicks the checked item so a date is selected at first.
 */
package com.hb.hostital.chy.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.view.SelectTimeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 预约检查：选择日期（今天起7天）
 */
public class OrderTimeFragment extends BaseFragment {
	private static final int DAYS = 7;
	private SelectTimeView selectTimeView;
	private TextView checkedText;

	/**
	 * Fragments need a public no-argument constructor so the system can recreate them.
	 */
	public OrderTimeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_time, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("选择时间");
		// getView is non-null here because initView runs from onActivityCreated, after
		// onCreateView.
		selectTimeView = (SelectTimeView) getView().findViewById(R.id.order_time_days);
		checkedText = (TextView) getView().findViewById(R.id.order_time_checked);
	}

	@Override
	protected void initData() {
		super.initData();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		List<QuickOrderRegistGetListBean> days = new ArrayList<QuickOrderRegistGetListBean>();
		// With DAYS at 7, i = 0 formats today and i = 6 formats the day six days later. Only
		// clinicdate is set on each bean.
		for (int i = 0; i < DAYS; i++) {
			QuickOrderRegistGetListBean day = new QuickOrderRegistGetListBean();
			day.setClinicdate(format.format(calendar.getTime()));
			days.add(day);
			// Calendar.add moves across month and year ends.
			calendar.add(Calendar.DATE, 1);
		}
		selectTimeView.setTime(days);
	}

	@Override
	protected void initListener() {
		super.initListener();
		selectTimeView.SetOnItemClickListener(new SelectTimeView.SelectTimeItemOnClickListener() {
			@Override
			public void onItemCLick(QuickOrderRegistGetListBean listBean) {
				checkedText.setText("预约日期：" + listBean.getClinicdate());
			}
		});
		// 默认选中今天
		selectTimeView.getCheckedItem().performClick();
	}
}
