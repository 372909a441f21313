/*
 * Lazy singleton that reads user settings from the app's "hb" SharedPreferences.
 */
package com.hb.hostital.chy.common;

import android.content.SharedPreferences;

import com.hb.hostital.chy.MyApplication;

/**
 * 用户设置
 */
public class SettingPref {
	private static SettingPref instance;

	/**
	 * The instance holds no state, and each getter reads the preferences again, so changes show up
	 * at once.
	 */
	public static synchronized SettingPref getInstance() {
		if (instance == null) {
			instance = new SettingPref();
		}
		return instance;
	}

	/** 是否下载图片，默认是 */
	public boolean getShowImage() {
		SharedPreferences pref = MyApplication.getInstance().getSharePreferences();
		// Returns true when the "showImage" key was never written.
		return pref.getBoolean("showImage", true);
	}
}
