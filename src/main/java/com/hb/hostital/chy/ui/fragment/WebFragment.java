/*
 * Shows one web page in a WebView built in code and loads the "url" argument that the one-argument
 * constructor stores. JavaScript is turned on. The page's title and icon are passed to an optional
 * listener as they arrive. canGoBack and goBack let the host step back through the page history,
 * for example on the back key.
 */
package com.hb.hostital.chy.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hb.hostital.chy.common.BaseFragment;

/**
 * 网页
 */
@SuppressLint("ValidFragment")
public class WebFragment extends BaseFragment {
	private WebView webView;
	private onReceivedTitleAndIconListener listener;

	/**
	 * Needed when the system recreates the fragment; the URL then comes back from the saved
	 * arguments.
	 */
	public WebFragment() {
	}

	public WebFragment(String url) {
		Bundle args = new Bundle();
		args.putString("url", url);
		setArguments(args);
	}

	public void setOnReceivedTitleAndIconListener(onReceivedTitleAndIconListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		return webView;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps followed links loading inside this WebView rather than in
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (listener != null) {
					listener.onReceivedTitle(view, title);
				}
			}

			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
				if (listener != null) {
					listener.onReceivedIcon(view, icon);
				}
			}
		});
	}

	@Override
	protected void initData() {
		// With no arguments or no url the view stays blank.
		String url = getArguments() == null ? null : getArguments().getString("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	public boolean canGoBack() {
		// False until onCreateView has built the WebView.
		return webView != null && webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}

	public interface onReceivedTitleAndIconListener {
		void onReceivedTitle(WebView view, String title);

		void onReceivedIcon(WebView view, Bitmap icon);
	}
}
