/*
 * Time-selection screen: it sets its layout and title, and the data and listener setup steps that
 * onCreate calls afterwards are empty.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 选择时间
 */
public class ChooseTimeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosetime);
		initView();
		initData();
		initListener();
	}

	/**
	 * 视图初始化
	 */
	private void initView() {
		setTitleContent("选择时间");
	}

	/**
	 * 数据初始化
	 */
	private void initData() {

	}

	/**
	 * 监听回调初始化
	 */
	private void initListener() {

	}
}
