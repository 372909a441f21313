/*
 * Shows a message with up to two buttons and reports the choice as the activity result: cache
 * gives result code 2, yse gives RESULT_OK, and each then closes the screen.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/**
 * 提示框
 * 
 */
public class MyDialogActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		initView();
	}

	private void initView() {
		// An extra of 1 hides cache and leaves only yse; a missing extra defaults to 2, which
		// keeps both buttons.
		final int butoonNumber = getIntent().getIntExtra("butoonNumber", 2);
		String content = getIntent().getStringExtra("content");
		TextView cache = (TextView) findViewById(R.id.cache);
		TextView content_text = (TextView) findViewById(R.id.content);
		TextView yse = (TextView) findViewById(R.id.yse);
		String msg = "";
		// With an ampersand present only the second piece of the split is shown: "a&b" shows "b",
		// and "a&b&c" also shows "b".
		if (content.contains("&")) {
			msg = content.split("&")[1];
		} else {
			msg = content;

		}
		content_text.setText(msg);
		cache.getPaint().setFakeBoldText(true);
		yse.getPaint().setFakeBoldText(true);
		if (butoonNumber == 1) {
			cache.setVisibility(View.GONE);
		}
		cache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(2);
				finish();
			}
		});
		yse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});

	}
}
