/*
 * Static hospital introduction screen: the layout plus the title.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 医院简介
 */
public class HospitalActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital);
		setTitleContent("医院简介");
	}
}
