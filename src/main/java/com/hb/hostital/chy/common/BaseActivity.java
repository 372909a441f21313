/*
 * Base activity for the app's screens. It fills the optional header bar, shows short toasts, and
 * keeps at most one progress dialog in a field, which onDestroy dismisses. It also builds signed
 * queue URLs, where the sign is the MD5 of the JSON data followed by a token or number. Child
 * screens are started with an optional Bundle under the "BUNDLE" extra.
 */
package com.hb.hostital.chy.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.ui.view.MyProgressDialog;
import com.hb.hostital.chy.util.AppUtil;

/**
 * 所有界面的基类：标题栏、提示、进度框
 */
public class BaseActivity extends FragmentActivity {
	private MyProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setTitleContent(String title) {
		// Does nothing when the layout has no header title view.
		TextView view = (TextView) findViewById(R.id.header_title);
		if (view != null) {
			view.setText(title);
		}
	}

	public void setTitleContent(int resId) {
		setTitleContent(getString(resId));
	}

	public void backButVisible(boolean visible) {
		View view = findViewById(R.id.header_goback);
		if (view != null) {
			// INVISIBLE keeps the button's space, so the header layout does not shift.
			view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void setTitleTextButton(String text) {
		TextView view = (TextView) findViewById(R.id.header_title_text_but);
		if (view != null) {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
			// The text button replaces the image button in the same header spot.
			findViewById(R.id.header_title_btn).setVisibility(View.GONE);
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showDialog() {
		showDialog("请稍候...");
	}

	public void showDialog(String msg) {
		// The old dialog is dismissed first, so only one dialog is ever tracked and a later
		// dismisDialog closes the right one.
		dismisDialog();
		progressDialog = new MyProgressDialog(this, msg, true, false);
		progressDialog.show();
	}

	public void dismisDialog() {
		if (progressDialog != null) {
			progressDialog.dismissDialog();
			progressDialog = null;
		}
	}

	public void HorizontalStartActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			// Receivers must read the extra under the key "BUNDLE", not from the top-level extras.
			intent.putExtra("BUNDLE", bundle);
		}
		startActivity(intent);
	}

	/** 智能排队接口地址：halfUrl后接数据和签名 */
	public String getallurl(String token, String jsonData, String halfUrl) {
		// The sign covers data then token. For data "{}" and token "t", the hash input is "{}t",
		// and the data is appended to halfUrl without encoding.
		return halfUrl + jsonData + "&sign=" + MainFragmnet5.md5(jsonData + token);
	}

	/** 智能排队接口：method?Data=数据和签名 */
	public String geturl(String method, String jsonData, String preNum) {
		// Same scheme with the number appended. For data "{}" and preNum "1234", the URL is
		// method?Data={}&sign=md5("{}1234").
		return method + "?Data=" + jsonData + "&sign=" + MainFragmnet5.md5(jsonData + preNum);
	}

	/** 签名用的随机数 */
	public int getPreNum() {
		return AppUtil.getRandom(4);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the window goes away.
		dismisDialog();
		super.onDestroy();
	}
}
