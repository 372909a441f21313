/*
 * Lets a doctor change their mobile number. The click handler checks the input, and submit sends
 * it with the USERS_SETINFO method and the account id of the DoctorMainActivity instance.
 * RequestAsyncTask delivers the reply to a listener that closes the progress dialog and shows the
 * server's "RetMsg" in a MySelectDialog. A "Result" of 1 finishes the activity when either dialog
 * button is pressed.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.common.MySelectDialog;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：修改手机号码
 */
public class DoctorResetTelephoneFragment extends BaseFragment {

	private EditText telephone;// 手机号码
	private TextView submit;// 提交

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_doctor_reset_telephone,
				container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("修改手机号码");
		telephone = (EditText) getView().findViewById(R.id.telephone);
		submit = (TextView) getView().findViewById(R.id.submit);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initListener() {
		super.initListener();
		// 提交
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run on the trimmed text, and only the length and the first character are
				// tested: "13800000000" passes, while "2380000000" or a 10-character input is
				// rejected.
				String telephoneStr = telephone.getText().toString().trim();
				if (TextUtils.isEmpty(telephoneStr)) {
					showToast("请输入新手机号码");
				} else if (telephoneStr.length() != 11
						|| !telephoneStr.startsWith("1")) {
					showToast("手机号码格式不正确");
				} else {
					submit(telephoneStr);
				}
			}
		});
	}

	/**
	 * The connection check comes after the parameters are built and before the progress dialog
	 * opens, so an offline tap shows a toast and sends nothing.
	 */
	private void submit(final String telephoneStr) {
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String data) {
				dismisDialog();
				// Both an empty reply and a null parse result are reported as a connection
				// failure.
				if (TextUtils.isEmpty(data)) {
					showToast("连接失败，请检查网络后重试");
				} else {
					JSONObject jsonObject = JSON.parseObject(data);

					if (jsonObject == null) {
						showToast("连接失败，请检查网络后重试");
					} else {
						// Declared final because the dialog's button callbacks read it later.
						final int resultCode = jsonObject.getInteger("Result");
						MySelectDialog mySelectDialog = new MySelectDialog(
								getActivity(),
								new MySelectDialog.OnButClickListener() {

									@Override
									public void onCancelClick() {
										// Both buttons act the same: any Result other than 1
										// leaves the screen open so the number can be changed.
										if (resultCode == 1) {
											getActivity().finish();
										}
									}

									@Override
									public void onAffirmClick() {
										if (resultCode == 1) {
											getActivity().finish();
										}
									}
								});
						mySelectDialog.setDialogText(jsonObject
								.getString("RetMsg"));
						mySelectDialog.showDialog();
					}

				}
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method",
				MethodEnum.USERS_SETINFO.getValue()));
		parameters.add(new BasicNameValuePair("accountid",
				DoctorMainActivity.getInstance().bean.getAccountId()));
		parameters
				.add(new BasicNameValuePair("mobiletelephone", telephoneStr));

		if (!AppUtil.checkInternetConnection()) {
			showToast("请检查网络连接");
			return;
		}
		showProgressDialog("正在提交，请稍候", false, true);
		new RequestAsyncTask(listener).execute(parameters);
	}

}
