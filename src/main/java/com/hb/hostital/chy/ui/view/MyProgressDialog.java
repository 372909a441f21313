/*
 * ProgressDialog set up in one constructor call. dismissDialog dismisses only while the dialog is
 * showing, so it can be called when the dialog is already gone or was never shown.
 */
package com.hb.hostital.chy.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度提示框
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context, String msg, boolean cancelable, boolean cancelOnTouchOutside) {
		super(context);
		setMessage(msg);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelOnTouchOutside);
	}

	public void dismissDialog() {
		if (isShowing()) {
			dismiss();
		}
	}
}
