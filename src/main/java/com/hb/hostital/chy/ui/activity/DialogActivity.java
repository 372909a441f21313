/*
 * Shows a text passed under the TEXT extra with one OK button, and on OK finishes with a result
 * chosen by the resId extra: RESULT_OK when resId is absent or 0, RESULT_CANCELED for any other
 * value.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

public class DialogActivity extends BaseActivity {
	public static final String valueName = "TEXT";
	private Button okBtn = null;
	private TextView text = null;
	private int resId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity);
		okBtn = (Button) findViewById(R.id.dialogactivity_button);
		text = (TextView) findViewById(R.id.dialogactivity_textview);
		String textStr = getIntent().getStringExtra(valueName);
		resId = getIntent().getIntExtra("resId", 0);
		String msg = textStr;
		// text of the form "prefix&message" shows only the message part
		if (textStr.contains("&")) {
			String[] str = textStr.split("&");
			msg = str[1];
		}
		// An empty message leaves the layout's own text in place.
		if (msg != null && !"".equals(msg)) {
			text.setText(msg);
		}
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (resId == 0) {
					setResult(RESULT_OK);
				} else {
					setResult(RESULT_CANCELED);
				}

				finish();
			}
		});
	}
}
