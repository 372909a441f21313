/*
 * Opens the web page named by the intent extra "url" inside a WebFragment placed in
 * fragment_parent. Only http or https addresses are passed on; anything else becomes null. The
 * back key steps back through the page history before it closes the activity.
 */
package com.hb.hostital.chy.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.WebFragment;

public class WebActivity extends BaseActivity {
	private WebFragment webFragment;

	/**
	 * Intent extra key under which callers put the address to load.
	 */
	public static final String valueName = "url";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_web);
		initFrgamentPage();
	}

	private void initFrgamentPage() {
		String url = getIntent().getStringExtra(valueName);
		// URLUtil.isNetworkUrl accepts only http and https addresses and returns false for null.
		if(URLUtil.isNetworkUrl(url)) {
			url = url;
		} else {
			url = null;
		}
		System.out.println("url="+url);
		webFragment = new WebFragment(url);
		webFragment.setOnReceivedTitleAndIconListener(new WebFragment.onReceivedTitleAndIconListener() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
			}

			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
			}
		});
		FragmentManager fragmentMgr = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentMgr.beginTransaction();
		transaction.replace(R.id.fragment_parent, webFragment);
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		// Back first moves through the WebFragment's history, and only an empty history lets the
		// activity finish.
		if (webFragment != null && webFragment.canGoBack()) {
			webFragment.goBack();
		} else {
			super.onBackPressed();
		}
	};
}
