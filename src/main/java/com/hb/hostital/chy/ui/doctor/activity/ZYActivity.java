/*
 * Sets the intent's "title" extra to 住院记录 before the parent's onCreate runs, but keeps any title
 * the caller already passed.
 */
package com.hb.hostital.chy.ui.doctor.activity;

import android.os.Bundle;

import com.hb.hostital.chy.ui.activity.CommonActiivty;

/**
 * 住院记录
 */
public class ZYActivity extends CommonActiivty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("title")) {
			getIntent().putExtra("title", "住院记录");
		}
		super.onCreate(savedInstanceState);
	}
}
