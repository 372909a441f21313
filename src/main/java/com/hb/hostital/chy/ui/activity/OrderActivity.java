/*
 * Shows the activity_single_fragment layout and sets up nothing else: initView and initData have
 * no body, and back presses get the default handling.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 预约详情
 * 
 */
public class OrderActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_fragment);
		initView();
	}

	private void initView() {
	}

	private void initData() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
