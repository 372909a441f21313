/*
 * Hosts PatientManagerFragment in fragment_parent. It is added only when savedInstanceState is
 * null, because on recreation the fragment manager restores the existing one and a second add
 * would stack a duplicate.
 */
package com.hb.hostital.chy.ui.doctor.activity;

import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.PatientManagerFragment;

/**
 * 患者管理：承载PatientManagerFragment
 */
public class HZGLActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_fragment);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, new PatientManagerFragment()).commit();
		}
	}
}
