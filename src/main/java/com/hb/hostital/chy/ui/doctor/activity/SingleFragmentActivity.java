/*
 * Creates the fragment whose class name is the intent string extra named by getFragmentKey and
 * adds it to fragment_parent. This happens only on a fresh start, so recreation does not add a
 * duplicate. Subclasses can override getFragmentKey to read the class name from another extra.
 */
package com.hb.hostital.chy.ui.doctor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 承载一个fragment的界面，fragment的类名由"AbsolutePath"给出
 */
public class SingleFragmentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_fragment);
		if (savedInstanceState == null) {
			Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(getFragmentKey()));
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
		}
	}

	/** 给出fragment类名的extra */
	protected String getFragmentKey() {
		return "AbsolutePath";
	}
}
