/*
 * Stands in for the ZXing camera scanner activity (com.ericssonlabs zxing port), which can't be had here:
 * no camera. The scanned QR code text is typed into an EditText instead. 确定 returns RESULT_OK with
 * extra "result" = the text; 取消 or back returns RESULT_CANCELED.
 */
package com.hb.hostital.chy.ericssonlabs.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 扫描二维码（替身）：手工输入二维码内容
 */
public class CaptureActivity extends Activity {

	/** 二维码内容输入框 */
	EditText et_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 默认为取消（返回键）
		setResult(RESULT_CANCELED);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);

		TextView tv_title = new TextView(this);
		tv_title.setText("扫一扫：请输入二维码内容");
		root.addView(tv_title);

		et_result = new EditText(this);
		et_result.setHint("{\"Name\":\"内科一诊室\",\"QueueId\":3}");
		root.addView(et_result, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button btn_ok = new Button(this);
		btn_ok.setText("确定");
		Button btn_cancel = new Button(this);
		btn_cancel.setText("取消");
		buttons.addView(btn_ok, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(btn_cancel, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
		setContentView(root);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("result", et_result.getText().toString());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
