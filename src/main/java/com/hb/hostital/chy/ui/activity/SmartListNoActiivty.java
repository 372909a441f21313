/*
 * Sets the layout and title for the smart queue screen; the data and listener setup steps do
 * nothing yet.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

public class SmartListNoActiivty extends BaseActivity{

	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_smartlistno);
		initView();
		initData();
		initListener();
	}
	private void initView() {
		setTitleContent("智能排队");
	}
	private void initData() {
		
	}
	 public void initListener(){
		
	 }
}
