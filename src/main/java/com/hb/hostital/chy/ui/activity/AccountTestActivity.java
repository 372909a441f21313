/*
 * Lets a user bind a card to an existing account by typing that account's password, or request an
 * SMS code to reset the password. The caller must pass a BandInfoBean extra under valueName. Its
 * login name fills a locked field. Its card, clinic and logic numbers, the login name and the MD5
 * of the typed password go out as a users.cardbandbyuserinfo request. The forgot-password link
 * stores a fresh code, sends it by SMS to the bean's telephone through users.sendsms, and on
 * success opens ForgetPasswordFragment with the bean and that code. Both requests run on
 * RequestAsyncTask, and their listeners ignore results that arrive once the activity is finishing.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.common.MySelectDialog;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.ForgetPasswordFragment;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AccountTestActivity extends BaseActivity {
	/**
	 * Intent extra key under which callers pass the BandInfoBean; it also appears in the error
	 * text when the extra is absent.
	 */
	public static final String valueName = "BandInfoBean";
	private TextView account_fpc;
	private EditText user_edittext;
	private EditText account_password_edittext;
	/**
	 * Binding data from the intent; it is non-null after initView, because a missing extra throws
	 * there.
	 */
	private BandInfoBean bandInfoBean;
	private TextView account_forget_password_content;
	/**
	 * Verification code from the latest getMessageContent call. It is set while the SMS parameters
	 * are built, before the request runs, so the listener forwards the code that was actually
	 * sent.
	 */
	private int code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accounttest);
		initView();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Holds the account_login_btn view, whose click starts shubmit.
		account_fpc = (TextView) findViewById(R.id.account_login_btn);
		account_forget_password_content = (TextView) findViewById(R.id.account_forget_password_content);
		user_edittext = (EditText) findViewById(R.id.user_edittext);// 显示账户名称
		account_password_edittext = (EditText) findViewById(R.id.account_password_edittext);

		// A missing extra throws NullPointerException here, so later code does not check the bean
		// for null.
		bandInfoBean = (BandInfoBean) getIntent().getSerializableExtra(valueName);
		if (bandInfoBean == null) {
			throw new NullPointerException(valueName + "不能为null");
		}
		user_edittext.setText(bandInfoBean.getLoginname());
		// The field shows the bean's login name and cannot be edited.
		user_edittext.setEnabled(false);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		account_fpc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = user_edittext.getText().toString().trim();
				String password = account_password_edittext.getText().toString().trim();
				// The name field is prefilled, so usually only an empty or whitespace-only
				// password reaches this prompt.
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
					shubmit(name, password, bandInfoBean);
				} else {
					showToast("请填写密码");
				}
			}
		});
		account_forget_password_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMessage();
			}
		});
	}

	/** 发送短信 */
	private void sendMessage() {
		// With no connection nothing is sent and no new code is generated.
		if (!AppUtil.checkInternetConnection()) {
			showToast("请检查网络连接");
		} else {
			showDialog();
			RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
				@Override
				public void listener(String result) {
					if (AccountTestActivity.this == null || AccountTestActivity.this.isFinishing())
						return;
					dismisDialog();
					if (TextUtils.isEmpty(result)) {
						showToast("连接超时");
					} else {
						JSONObject message = JSON.parseObject(result);
						int codeResult = message.getInteger("Result");
						String retMsg = message.getString("RetMsg");
						// Result 0 means the SMS failed, shown with RetMsg or a default text; any
						// other value is taken as sent.
						if (codeResult == 0) {
							showToast(TextUtils.isEmpty(retMsg) ? "短信发送失败" : retMsg);
						} else {
							Intent intent = new Intent(AccountTestActivity.this, SingleFragmentActivity.class);
							intent.putExtra("AbsolutePath", ForgetPasswordFragment.class.getName());
							intent.putExtra(BandInfoBean.class.getSimpleName(), bandInfoBean);
							// Passes the same code that went into the SMS so the next screen can
							// compare it with what the user types.
							intent.putExtra("code", code);
							startActivity(intent);
						}
					}
				}
			};
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("method", "users.sendsms"));
			// getMessageContent also overwrites the code field, so each send replaces the previous
			// code.
			parameters.add(new BasicNameValuePair("smscontent", getMessageContent()));
			parameters.add(new BasicNameValuePair("channceltype", Constant.channcelType));
			parameters.add(new BasicNameValuePair("receivenum", bandInfoBean.getTelephone()));
			new RequestAsyncTask(listener).execute(parameters);
		}
	}

	// 获取短信内容
	private String getMessageContent() {
		code = AppUtil.getRandom(6);
		// The text is the app name in square brackets, followed by the prompt and the code.
		String content = "[" + getResources().getString(R.string.app_name) + "]" + "您修改密码的验证码为：" + code;
		content = content + "";
		return content;
	}

	/**
	 * 提交数据
	 * 
	 * @param name
	 * @param password
	 * @param bandInfoBean
	 */
	private void shubmit(String name, String password, BandInfoBean bandInfoBean) {
		// Only the MD5 of the password goes into the request parameters.
		final String md5password = MainFragmnet5.md5(password);
		try {
			// The name argument is replaced by the bean's login name, URL-encoded as UTF-8; if
			// encoding throws, the original argument is kept.
			name = URLEncoder.encode(bandInfoBean.getLoginname(), "utf-8");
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
					if (isFinishing())
						return;
					dismisDialog();
					if (TextUtils.isEmpty(result)) {
						showToast("请求失败，请重试");
					} else {
						JSONObject message = JSON.parseObject(result);
						int resultCode = message.getInteger("Result");
						String retMsg = message.getString("RetMsg");
						// Result 1 means the binding succeeded: RESULT_OK goes back to the caller
						// and the user must log in again.
						if (resultCode == 1) {
							showToast("绑定成功,请重新登录");
							AccountTestActivity.this.setResult(RESULT_OK);
							AccountTestActivity.this.finish();
						} else {
							// Any other result shows the server's RetMsg in a dialog whose button
							// callbacks do nothing, so the screen stays open for another try.
							MySelectDialog dialog = new MySelectDialog(AccountTestActivity.this,
									new MySelectDialog.OnButClickListener() {
										@Override
										public void onCancelClick() {
										}

										@Override
										public void onAffirmClick() {
										}
									});
							dialog.setDialogText(retMsg);
							dialog.showDialog();
						}
					}
				}
			};
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("method", "users.cardbandbyuserinfo"));
			parameters.add(new BasicNameValuePair("logicnum", bandInfoBean.getLogicnum()));
			parameters.add(new BasicNameValuePair("cardnum", bandInfoBean.getCardnum()));// 绑定的就诊卡
			parameters.add(new BasicNameValuePair("clinicnum", bandInfoBean.getClinicnum()));// 医院编号
			parameters.add(new BasicNameValuePair("loginname", name));
			parameters.add(new BasicNameValuePair("password", md5password));// 加密
			new RequestAsyncTask(listener).execute(parameters);
		}
	}

	/**
	 * Serializable carrier for card, clinic and account data passed between screens in intents;
	 * every getter and setter is synchronized on the bean.
	 */
	public static class BandInfoBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String cardnum;// 绑定的就诊卡
		private String clinicnum; // 医院编号
		private String logicnum;
		private String loginname;
		private String accountid;
		private String raedId;
		private String telephone;

		public synchronized String getTelephone() {
			return telephone;
		}

		public synchronized void setTelephone(String telephone) {
			this.telephone = telephone;
		}

		public synchronized String getCardnum() {
			return cardnum;
		}

		public synchronized void setCardnum(String cardnum) {
			this.cardnum = cardnum;
		}

		public synchronized String getClinicnum() {
			return clinicnum;
		}

		public synchronized void setClinicnum(String clinicnum) {
			this.clinicnum = clinicnum;
		}

		public synchronized String getLogicnum() {
			return logicnum;
		}

		public synchronized void setLogicnum(String logicnum) {
			this.logicnum = logicnum;
		}

		public synchronized String getLoginname() {
			return loginname;
		}

		public synchronized void setLoginname(String loginname) {
			this.loginname = loginname;
		}

		public synchronized String getAccountid() {
			return accountid;
		}

		public synchronized void setAccountid(String accountid) {
			this.accountid = accountid;
		}

		public synchronized String getRaedId() {
			return raedId;
		}

		public synchronized void setRaedId(String raedId) {
			this.raedId = raedId;
		}

		@Override
		public String toString() {
			return "BandInfoBean [cardnum=" + cardnum + ", clinicnum=" + clinicnum + ", logicnum=" + logicnum
					+ ", loginname=" + loginname + ", accountid=" + accountid + ", raedId=" + raedId + ", telephone="
					+ telephone + "]";
		}
	}
}
