/*
 * Binds a medical card to the logged-in account. All four fields (card number, card password, real
 * name and mobile) must be non-blank after trimming before anything is sent. The password is
 * MD5-hashed and the name URL-encoded as UTF-8, then both go out in a users.cardband request
 * together with the current patient id as accountid. For any non-empty response, the server's
 * RetMsg appears in a dialog, and confirming it sets RESULT_OK and closes the screen only when
 * Result was 1.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MySelectDialog;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindSeeActivity extends BaseActivity {
	private EditText card_number;
	private EditText password_edittext;
	private EditText user_name;
	private EditText mobile_phone;
	private Button submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindsee);
		initView();
		initData();
	}

	/** 初始化视图 */
	private void initView() {
		card_number = (EditText) findViewById(R.id.card_number);
		password_edittext = (EditText) findViewById(R.id.password_edittext);
		user_name = (EditText) findViewById(R.id.user_name);
		mobile_phone = (EditText) findViewById(R.id.mobile_phone);
		submit = (Button) findViewById(R.id.submit);
	}

	/** 初始化数据 */
	private void initData() {
		setTitleContent("绑定就诊卡");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String card_numberStr = card_number.getText().toString().trim();
				String password_edittextStr = password_edittext.getText().toString().trim();
				String user_nameStr = user_name.getText().toString().trim();
				String mobile_phoneStr = mobile_phone.getText().toString().trim();
				if (!TextUtils.isEmpty(card_numberStr) && !TextUtils.isEmpty(password_edittextStr)
						&& !TextUtils.isEmpty(user_nameStr) && !TextUtils.isEmpty(mobile_phoneStr)) {
					shubmit(user_nameStr, card_numberStr, password_edittextStr, mobile_phoneStr);
				} else {
					showToast("请完善以上信息");
				}
			}
		});
	}

	/**
	 * 提交数据
	 * 
	 * @param userName
	 * @param cardNumber
	 * @param password
	 * @param mobile_phone
	 */
	private void shubmit(String userName, String cardNumber, String password, String mobile_phone) {
		// Only the hash of the card password is placed in the parameters.
		String md5password = MainFragmnet5.md5(password);
		try {
			// If encoding throws, the name is sent unencoded.
			userName = URLEncoder.encode(userName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (!AppUtil.checkInternetConnection()) {
			showToast("请检查网络连接");
		} else {
			showDialog();
			RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
				@Override
				public void listener(String result) {
					// Results that arrive after the activity began finishing are dropped, so no
					// dialog opens on a closing window.
					if (isFinishing()) return;
					dismisDialog();
					if (TextUtils.isEmpty(result)) {
						showToast("请求失败，请重试");
					} else {
						JSONObject message = JSON.parseObject(result);
						// Read here but acted on only when the user confirms the dialog.
						int resultCode = message.getInteger("Result");
						String retMsg = message.getString("RetMsg");
						MySelectDialog dialog = new MySelectDialog(BindSeeActivity.this,
								new MySelectDialog.OnButClickListener() {
									@Override
									public void onCancelClick() {
									}

									@Override
									public void onAffirmClick() {
										// Cancelling leaves the screen open even on success; only
										// confirming when Result was 1 returns RESULT_OK.
										if (resultCode == 1) {
											BindSeeActivity.this.setResult(RESULT_OK);
											BindSeeActivity.this.finish();
										}
									}
								});
						dialog.setDialogText(retMsg);
						dialog.showDialog();
					}
				}
			};
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("method", "users.cardband"));
			parameters.add(new BasicNameValuePair("cardnum", cardNumber));// 绑定的就诊卡
			parameters.add(new BasicNameValuePair("password", md5password));// 加密
			parameters.add(new BasicNameValuePair("truename", userName));
			parameters.add(new BasicNameValuePair("telephone", mobile_phone));
			// Needs a logged-in user, since the patient id from isLogin() is sent as accountid.
			parameters.add(new BasicNameValuePair("accountid", MyApplication.getInstance()
					.isLogin().getPatientid()));
			new RequestAsyncTask(listener).execute(parameters);
		}
	}
}
