/*
 * Screen that only inflates its reminder layout, with no data or listeners of its own.
 */
package com.hb.hostital.chy.ui.medic;

import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 到期盒药品提醒
 *
 */
public class RemindDrugActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_drug_activity);		
	}
}
