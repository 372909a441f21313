/*
 * Registration screen that checks the form locally, then makes two chained server calls. The first
 * asks whether the login name exists, and only when the reply's Result is not 1 does it send the
 * register request with the MD5 of the password. One progress dialog is shown before the first
 * call and dismissed by whichever callback ends the chain. Each callback returns early if the
 * activity is finishing, so a late reply does not toast or close a screen that is closing.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.RegisterResult;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类描述：注册界面
 */
public class RegisterActivity extends BaseActivity {
	private EditText login_name;// 用户名
	private EditText password_edittext;// 密码
	private EditText password_again;// 确认密码
	private CheckBox agree_checkbox;// 同意服务条款
	private TextView clause_text;// 服务条款
	private Button register_btn;// 注册

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initData();
		initListener();
	}

	/** 初始化视图 */
	private void initView() {
		login_name = (EditText) findViewById(R.id.login_name);
		password_edittext = (EditText) findViewById(R.id.password_edittext);
		password_again = (EditText) findViewById(R.id.password_again);
		agree_checkbox = (CheckBox) findViewById(R.id.agree_checkbox);
		clause_text = (TextView) findViewById(R.id.clause_text);
		register_btn = (Button) findViewById(R.id.register_btn);
	}

	/** 初始化数据 */
	private void initData() {
		setTitleContent("注册");
	}

	/** 初始化监听 */
	private void initListener() {
		clause_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RegisterActivity.this, ClauseActivity.class));
			}
		});
		register_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three fields are trimmed, so leading or trailing spaces in a password are
				// dropped before comparing and hashing.
				String name = login_name.getText().toString().trim();
				String password = password_edittext.getText().toString().trim();
				String again = password_again.getText().toString().trim();
				// Checks run in this order and only the first failing one is shown; the network
				// check comes last, so a fully valid form without a connection gets the connection
				// message.
				if (TextUtils.isEmpty(name)) {
					showToast("请输入用户名");
				} else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(again)) {
					showToast("请输入密码");
				} else if (!password.equals(again)) {
					showToast("两次密码输入不一致");
				} else if (!agree_checkbox.isChecked()) {
					showToast("请阅读并同意服务条款");
				} else if (!AppUtil.checkInternetConnection()) {
					showToast("请检查网络连接");
				} else {
					// Only the MD5 hash is passed on; both requests below send this value, never
					// the typed password.
					checkLoginName(name, MainFragmnet5.md5(password));
				}
			}
		});
	}

	/** 检查用户名是否已存在，未存在再注册 */
	private void checkLoginName(final String name, final String md5password) {
		showDialog();
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
			@Override
			public void listener(String result) {
				if (isFinishing()) return;
				if (TextUtils.isEmpty(result)) {
					dismisDialog();
					showToast("请求失败，请重试");
				} else if (Integer.valueOf(1).equals(JSON.parseObject(result).getInteger("Result"))) {
					dismisDialog();
					showToast("用户名已存在");
				} else {
					register(name, md5password);
				}
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", MethodEnum.USERS_EXISTSBYLOGINNAME.getValue()));
		parameters.add(new BasicNameValuePair("loginname", name));
		new RequestAsyncTask(listener).execute(parameters);
	}

	/** 注册 */
	private void register(String name, String md5password) {
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
			@Override
			public void listener(String result) {
				if (isFinishing()) return;
				dismisDialog();
				// An empty reply and a body without a Result object both end in the same retry
				// toast.
				RegisterResult bean = TextUtils.isEmpty(result) ? null : JSON.parseObject(result, RegisterResult.class);
				if (bean == null || bean.getResult() == null) {
					showToast("请求失败，请重试");
				} else {
					showToast(bean.getResult().getRetMsg());
					// The server message is shown either way, but only a Result of "1" closes the
					// screen; any other value leaves the form open for another try.
					if ("1".equals(bean.getResult().getResult())) {
						finish();
					}
				}
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", MethodEnum.USERS_REGISTER.getValue()));
		parameters.add(new BasicNameValuePair("loginname", name));
		parameters.add(new BasicNameValuePair("loginpwd", md5password));
		new RequestAsyncTask(listener).execute(parameters);
	}
}
