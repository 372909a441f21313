/*
 * Shows the service terms as a static layout titled from the register_fuwu string resource, with
 * no other logic.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 服务条款界面
 */
public class ClauseActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clause);
		setTitleContent(R.string.register_fuwu);
	}
}
