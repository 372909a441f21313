/*
 * Password change screen. The submit button checks its three fields in a fixed order, hashes the
 * old and new passwords with MD5, and posts them with the logged-in user's patient id. The
 * server's RetMsg is shown as a toast, and the screen closes when Result is 1.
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
import com.hb.hostital.chy.bean.User;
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
 * 类描述：修改登录密码
 */
public class FixPasswordActivity extends BaseActivity {
	private EditText old_password;// 原密码
	private EditText new_password;// 新密码
	private EditText new_password_again;// 确认新密码
	private Button submit;// 提交

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fix_password);
		// initView must run first because the listener is attached to the submit field it fills.
		initView();
		initListener();
	}

	/** 初始化视图 */
	private void initView() {
		setTitleContent("修改登录密码");
		old_password = (EditText) findViewById(R.id.old_password);
		new_password = (EditText) findViewById(R.id.new_password);
		new_password_again = (EditText) findViewById(R.id.new_password_again);
		submit = (Button) findViewById(R.id.submit);
	}

	/** 初始化监听 */
	private void initListener() {
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leading and trailing spaces are not part of the password.
				String oldStr = old_password.getText().toString().trim();
				String newStr = new_password.getText().toString().trim();
				String againStr = new_password_again.getText().toString().trim();
				// Only the first failing check is reported. With an empty old password and
				// mismatched new ones, only "请输入原密码" shows.
				if (TextUtils.isEmpty(oldStr)) {
					showToast("请输入原密码");
				} else if (TextUtils.isEmpty(newStr) || TextUtils.isEmpty(againStr)) {
					showToast("请输入新密码");
				} else if (!newStr.equals(againStr)) {
					showToast("两次密码输入不一致");
				} else if (!AppUtil.checkInternetConnection()) {
					showToast("请检查网络连接");
				} else {
					// The request carries the MD5 digests, not the typed text.
					submit(MainFragmnet5.md5(oldStr), MainFragmnet5.md5(newStr));
				}
			}
		});
	}

	/** 提交修改 */
	private void submit(String oldpwd, String newpwd) {
		// No request is sent without a logged-in user.
		User user = MyApplication.getInstance().isLogin();
		if (user == null) {
			showToast("请先登录");
			return;
		}
		showDialog();
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
			@Override
			public void listener(String result) {
				// The callback may arrive after the screen closes, and then no UI is touched.
				if (isFinishing()) return;
				dismisDialog();
				if (TextUtils.isEmpty(result)) {
					showToast("请求失败，请重试");
				} else {
					// Integer.valueOf(1).equals(...) is false when Result is absent, so the screen
					// stays open in that case.
					JSONObject message = JSON.parseObject(result);
					showToast(message.getString("RetMsg"));
					if (Integer.valueOf(1).equals(message.getInteger("Result"))) {
						finish();
					}
				}
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", MethodEnum.USERS_SETLOHINPWD.getValue()));
		// The account id sent is the user's patient id.
		parameters.add(new BasicNameValuePair("accountid", user.getPatientid()));
		parameters.add(new BasicNameValuePair("oldpwd", oldpwd));
		parameters.add(new BasicNameValuePair("newpwd", newpwd));
		new RequestAsyncTask(listener).execute(parameters);
	}
}
