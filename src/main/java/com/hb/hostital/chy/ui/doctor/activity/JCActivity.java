/*
 * Reuses CommonActiivty, defaulting the "title" intent extra to 检验检查查询 when the caller gave none;
 * the default is written before super.onCreate runs.
 */
package com.hb.hostital.chy.ui.doctor.activity;

import android.os.Bundle;

import com.hb.hostital.chy.ui.activity.CommonActiivty;

/**
 * 检验检查查询
 */
public class JCActivity extends CommonActiivty {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (!getIntent().hasExtra("title")) {
			getIntent().putExtra("title", "检验检查查询");
		}
		super.onCreate(savedInstanceState);
	}
}
