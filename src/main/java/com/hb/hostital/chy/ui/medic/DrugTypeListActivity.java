/*
 * Screen that only inflates its category layout. AddDrugActivity opens it when the drug type field
 * is tapped.
 */
package com.hb.hostital.chy.ui.medic;

import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 药品种类
 *
 */
public class DrugTypeListActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drag_type_activity);
	}
}
