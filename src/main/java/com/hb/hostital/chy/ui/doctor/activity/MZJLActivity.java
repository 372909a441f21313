/*
 * Reuses CommonActiivty, defaulting the "title" intent extra to 门诊记录 when the caller gave none;
 * the default is written before super.onCreate runs.
 */
package com.hb.hostital.chy.ui.doctor.activity;

import android.os.Bundle;

import com.hb.hostital.chy.ui.activity.CommonActiivty;

/**
 * 门诊记录
 */
public class MZJLActivity extends CommonActiivty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("title")) {
			getIntent().putExtra("title", "门诊记录");
		}
		super.onCreate(savedInstanceState);
	}
}
