/*
 * Password recovery screen: the user enters a login name and an email, and getPassword posts a
 * USERS_FINDLOGINPWD request with logintype "0". A Result of "0" opens DialogActivity with the
 * server's message; "1" opens it with a fixed sent-to-mailbox text, started for result with
 * request code 2. When that dialog returns RESULT_OK here, a background thread waits 500 ms and
 * posts message 1, and the handler then closes this screen. The handler also reports a missing
 * connection through message 4.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.RegisterResultBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.RequestAsyncTask.RequestListener;
import com.hb.hostital.chy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类描述：找回密码界面
 */
public class RetrievePasswordActivity extends BaseActivity {

	private EditText usernameEditText = null;

	private EditText emailEditText = null;

	private Button okButton = null;

	private Button cannelButton = null;

	// 普通用户
	private static final String typeID = "0";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_retrieve_rassword);
		initView();
		initData();
		initListener();
	}

	public void initView() {
		usernameEditText = (EditText) findViewById(R.id.username_edittext);
		emailEditText = (EditText) findViewById(R.id.email_edittext);
		okButton = (Button) findViewById(R.id.ok_btn);
		cannelButton = (Button) findViewById(R.id.cannel_btn);
	}

	public void initData() {
		setTitleContent("找回密码");

	}

	public void initListener() {
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = usernameEditText.getText().toString()
						.trim();
                String email = emailEditText.getText().toString()
                        .trim();
                // An empty login name stops here; the email error is shown when the field is empty
                // or when Utils.matcherEmail(email) returns true, and only otherwise is the
                // request sent.
                if (username == null||"".equals(username)||username.length() == 0) {
                    Toast.makeText(RetrievePasswordActivity.this, "请输入正确用户名",
                            Toast.LENGTH_LONG).show();
                }else if (email == null ||"".equals( email)||email.length() == 0 || Utils.matcherEmail(email)) {
                    Toast.makeText(RetrievePasswordActivity.this, "请输入正确邮箱地址",
                            Toast.LENGTH_LONG).show();
                } else {
                    getPassword(username, email);

                }
			}
		});
		cannelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel behaves exactly like the back key.
				onBackPressed();
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 找回密码获取数据
	 */
	private void getPassword(String username, String email) {
		RequestListener listener = new RequestListener() {
			@Override
			public void listener(String result) {
				dismisDialog();
				if (result != null) {
					try {
						RegisterResultBean bean = JSON.parseObject(result,
								RegisterResultBean.class);
						// A Result other than "0" or "1" leaves the screen as is, with only the
						// progress dialog closed.
						if (bean != null && !"".equals(bean) && bean.getResult() != null
								&& !"".equals(bean.getResult())) {
							if (bean.getResult().equals("0")) {
								Intent intent = new Intent(
										RetrievePasswordActivity.this,
										DialogActivity.class);
								intent.putExtra("TEXT", bean.getRetMsg());
								RetrievePasswordActivity.this
										.startActivity(intent);

							} else if (bean.getResult().equals("1")) {
								Intent intent = new Intent(
										RetrievePasswordActivity.this,
										DialogActivity.class);
								intent.putExtra("TEXT",
										"密码修改链接已发送到您的邮箱 ，请到邮箱点开链接取回密码");

								Activity context = RetrievePasswordActivity.this;
								// Inside a parent activity the parent starts the dialog, so
								// Android delivers the result to the parent rather than to this
								// class's onActivityResult.
								if (RetrievePasswordActivity.this.getParent() != null) {
									context = RetrievePasswordActivity.this
											.getParent();
								}
								context.startActivityForResult(intent, 2);
							}
						}
					} catch (Exception e) {
						showToast("请求失败");
					}
				} else {
					showToast("请求失败");
				}
			}
		};
		// Offline, message 4 makes the handler show the internet error; no dialog has been opened
		// yet, so the dismiss there has nothing to close.
		if (!AppUtil.checkInternetConnection()) {
			Message msg = handler.obtainMessage();
			msg.what = 4;
			msg.sendToTarget();
		} else {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("logintype", typeID));
			parameters.add(new BasicNameValuePair("method",
                    MethodEnum.USERS_FINDLOGINPWD.getValue()));
            parameters.add(new BasicNameValuePair("logininput", username));
			parameters.add(new BasicNameValuePair("email", email));
			showDialog();
			System.out.println("parameters=" + parameters);
			new RequestAsyncTask(listener).execute(parameters);
		}
	}

	/**
	 * Created on the main thread at field initialisation, so both codes run on the UI thread: 4
	 * reports no network, 1 closes the screen.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message message) {
			super.handleMessage(message);
			if (message.what == 4) {
				Toast.makeText(RetrievePasswordActivity.this,
						R.string.bmap_api_internet_error, Toast.LENGTH_LONG)
						.show();
				dismisDialog();
			} else if (message.what == 1) {
				onBackPressed();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// The 500 ms wait runs on a separate thread so the UI is not blocked; the close is
			// then posted back to the handler.
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.sendToTarget();
				}
			};
			thread.start();

		}
	}

}
