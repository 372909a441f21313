/*
 * Last step of a password reset. It compares the typed code with the code the launching activity
 * put in its intent and checks that the two new passwords match. It then posts the MD5 of the new
 * password with the account id and login name from the AccountTestActivity.BandInfoBean extra. The
 * code and bandInfoBean fields are filled in initData and read by the submit listener set in
 * initListener, so initData must have run before a tap. On a Result of 1 the hosting activity is
 * closed.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.ui.activity.AccountTestActivity;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：忘记密码，短信验证码验证后设置新密码
 */
public class ForgetPasswordFragment extends BaseFragment {
	private EditText code_edittext;// 验证码
	private EditText new_password;// 新密码
	private EditText new_password_again;// 确认新密码
	private Button submit;// 提交
	private AccountTestActivity.BandInfoBean bandInfoBean;
	/**
	 * Read from the "code" int extra; it is -1 when the extra is missing, and then only the text
	 * "-1" passes the check.
	 */
	private int code;// 发送的验证码

	public ForgetPasswordFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_forget_password, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("重置密码");
		code_edittext = (EditText) getView().findViewById(R.id.code_edittext);
		new_password = (EditText) getView().findViewById(R.id.new_password);
		new_password_again = (EditText) getView().findViewById(R.id.new_password_again);
		submit = (Button) getView().findViewById(R.id.submit);
	}

	@Override
	protected void initData() {
		super.initData();
		bandInfoBean = (AccountTestActivity.BandInfoBean) getActivity().getIntent()
				.getSerializableExtra(AccountTestActivity.valueName);
		code = getActivity().getIntent().getIntExtra("code", -1);
	}

	@Override
	protected void initListener() {
		super.initListener();
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String codeStr = code_edittext.getText().toString().trim();
				String newStr = new_password.getText().toString().trim();
				String againStr = new_password_again.getText().toString().trim();
				// The comparison is on strings after trimming, so a code of 4821 matches only the
				// exact text 4821; any extra character fails.
				if (!String.valueOf(code).equals(codeStr)) {
					showToast("验证码不正确");
				} else if (TextUtils.isEmpty(newStr) || TextUtils.isEmpty(againStr)) {
					showToast("请输入新密码");
				} else if (!newStr.equals(againStr)) {
					showToast("两次密码输入不一致");
				} else if (bandInfoBean == null) {
					showToast("账户信息不存在");
				} else if (!AppUtil.checkInternetConnection()) {
					showToast("请检查网络连接");
				} else {
					submit(MainFragmnet5.md5(newStr));
				}
			}
		});
	}

	/** 设置新密码 */
	private void submit(String newpwd) {
		showProgressDialog();
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
			@Override
			public void listener(String result) {
				// The reply can arrive after the fragment is detached or its activity is closing;
				// getActivity is then null or finishing, and the callback stops before touching
				// the UI.
				if (getActivity() == null || getActivity().isFinishing()) return;
				dismisDialog();
				if (TextUtils.isEmpty(result)) {
					showToast("请求失败，请重试");
				} else {
					JSONObject message = JSON.parseObject(result);
					showToast(message.getString("RetMsg"));
					// RetMsg is shown whatever the outcome; only a Result of 1 closes the
					// activity, otherwise the form stays open for another attempt.
					if (Integer.valueOf(1).equals(message.getInteger("Result"))) {
						getActivity().finish();
					}
				}
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", MethodEnum.USERS_SETLOHINPWD.getValue()));
		parameters.add(new BasicNameValuePair("accountid", bandInfoBean.getAccountid()));// 无accountid时按用户名
		parameters.add(new BasicNameValuePair("loginname", bandInfoBean.getLoginname()));
		parameters.add(new BasicNameValuePair("newpwd", newpwd));
		new RequestAsyncTask(listener).execute(parameters);
	}
}
