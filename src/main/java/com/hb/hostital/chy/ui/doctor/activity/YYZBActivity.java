/*
 * Supplies "dochosservise" as the fragment key that its SingleFragmentActivity parent asks for.
 */
package com.hb.hostital.chy.ui.doctor.activity;

/**
 * 周边服务：fragment的类名由"dochosservise"给出
 */
public class YYZBActivity extends SingleFragmentActivity {

	@Override
	protected String getFragmentKey() {
		return "dochosservise";
	}
}
