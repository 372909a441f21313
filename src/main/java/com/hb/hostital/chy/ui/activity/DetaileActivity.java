/*
 * Shows one consultation question passed in the intent and lets a logged-in user post a reply to
 * it. On creation it requests the chat's message list, and when the response arrives it fills the
 * question header. Only if that list holds replies does it attach a pull-to-refresh fragment that
 * loads them through the same server method. Posting sends the reply text with the chat id and the
 * user's patient id, then toasts the server's message.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MainActivity;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.InfoAdapter;
import com.hb.hostital.chy.bean.ChatMessageBean;
import com.hb.hostital.chy.bean.InfoBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.StringUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DetaileActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private InfoAdapter adapter;
	TextView backDetails_title;
	TextView backDetails_askuser;
	TextView backDetails_contant;
	TextView backDetails_date;
	Button backDetails_backbtn;
	EditText backDetails_backet;
	TextView backDetails_num;
	Button backDetails_commitbtn;
	ImageView keep_password_button;
	LinearLayout lin_et;
	String value = "";
	String title = "";
	String saccountid = "";
	String createdate = "";
	String nim = "";
	/**
	 * Chat passed in the intent under "ChatMessageBean"; its chat id keys all three requests.
	 */
	ChatMessageBean bean;
	/**
	 * Current user, or null when not logged in; null blocks replying and gives the reply adapter a
	 * null patient name.
	 */
	User login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detaile);
		Log.e("DetaileActivity", "11111====");
		initView();
		initListener();
	}

	private void initListener() {
		backDetails_commitbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getCommit();
			}
		});
	}

	/**
	 * Submits the reply typed in backDetails_backet. A missing login sends the user to
	 * MainActivity with a prompt instead, and input that is blank after trim (only spaces counts
	 * as blank) shows a warning; neither case sends anything.
	 */
	private void getCommit() {

		if (login == null) {
			Toast.makeText(this, "未登录，请先登录", Toast.LENGTH_LONG).show();
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
		} else {
			if (StringUtil.isEmpty(backDetails_backet.getText().toString()
					.trim())) {
				Toast.makeText(this, "未输入内容，请先输入内容", Toast.LENGTH_LONG).show();
			} else {
				RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {

					public void listener(String result) {
						dismisDialog();
						if (result != null) {
							try {
								// The status is nested: the Result field is itself parsed as a
								// JSON object to read RetMsg. A malformed response is only
								// printed, so no toast appears then.
								String str = JSON.parseObject(result).getString(
										"Result");
								String back = JSON.parseObject(str).getString(
										"RetMsg");
								Toast.makeText(DetaileActivity.this, back, Toast.LENGTH_LONG)
										.show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(DetaileActivity.this, "提交失败", Toast.LENGTH_LONG)
									.show();
						}

					}
				};
				try {
					value = backDetails_backet.getText().toString().trim();
					List<NameValuePair> parameters = new ArrayList<NameValuePair>();
					parameters.add(new BasicNameValuePair("chatid", bean
							.getChatId()));
					parameters.add(new BasicNameValuePair("accountid", login
							.getPatientid()));
					parameters.add(new BasicNameValuePair("isanonymity", "0"));
					// The reply is URL-encoded as UTF-8 before it goes into the parameter, so "a
					// b" is sent as "a+b".
					parameters.add(new BasicNameValuePair("replycontent",
							URLEncoder.encode(value, "UTF-8")));
					parameters.add(new BasicNameValuePair("method",
							"chatmessage.replymessage"));

					// Without a connection no dialog is shown and nothing is sent.
					if (AppUtil.checkInternetConnection()) {
						showDialog("正在提交");
						new RequestAsyncTask(requestListener)
								.execute(parameters);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 获取留言列表
	 * */
	public void SendGetAll() {
		// Reuses the list fragment already in fragment_parent if there is one, so a second call
		// does not stack another fragment. commit() only schedules the add, so the adapter and
		// request are handed straight to the fragment object.
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_parent);
		if (fragment == null) {
			fragment = new RefreshListFragment<InfoBean>();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_parent, fragment).commit();
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method",
				"chatmessage.getchatmessagelist"));
		parameters.add(new BasicNameValuePair("chatid", bean.getChatId()));
		// The adapter starts with no items; the fragment is told to read InfoBean rows from the
		// response key ChatMessageList and to report taps to this activity.
		adapter = new InfoAdapter(this, null, login == null ? null : login.getPatientName());
		((RefreshListFragment) fragment).setAdapter(InfoBean.class,
				"ChatMessageList", true, true, adapter, parameters, this);
	}

	private void initView() {
		setTitleContent("咨询详情");
		// login and bean must be set before SendGetAllTwo, which reads the chat id at once.
		login = MyApplication.getInstance().isLogin();
		bean = (ChatMessageBean) getIntent().getSerializableExtra(
				"ChatMessageBean");
		// The request starts before the views below are looked up; its listener calls initData,
		// which needs them, so this relies on the response arriving after initView returns.
		SendGetAllTwo();
		backDetails_title = (TextView) this
				.findViewById(R.id.backDetails_title);
		backDetails_title = (TextView) this
				.findViewById(R.id.backDetails_title);
		backDetails_askuser = (TextView) this
				.findViewById(R.id.backDetails_askuser);
		backDetails_contant = (TextView) this
				.findViewById(R.id.backDetails_contant);
		backDetails_date = (TextView) this.findViewById(R.id.backDetails_date);
		backDetails_backbtn = (Button) this
				.findViewById(R.id.backDetails_backbtn);
		lin_et = (LinearLayout) this.findViewById(R.id.lin_et);
		backDetails_commitbtn = (Button) this
				.findViewById(R.id.backDetails_commitbtn);
		backDetails_backet = (EditText) this
				.findViewById(R.id.backDetails_backet);
		backDetails_num = (TextView) this.findViewById(R.id.backDetails_num);
		keep_password_button = (ImageView) this
				.findViewById(R.id.keep_password_button);
		backDetails_backbtn.setVisibility(View.GONE);
	}

	/**
	 * Loads the chat's message list once to decide the layout. An empty ChatMessageList fills the
	 * header only; a non-empty one fills the header and then calls SendGetAll, which fetches the
	 * same list again for the refreshable fragment. A response lacking ChatMessageList or
	 * ChatMessageInfo throws inside the try and is only printed.
	 */
	private void SendGetAllTwo() {
		RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {
			public void listener(String result) {
				dismisDialog();
				if (result != null) {
					try {
						Log.e("DetaileActivity", "SendGetAllTwo===" + result);
						JSONObject jsonobj = JSON.parseObject(result);
						JSONArray ja = jsonobj
								.getJSONArray("ChatMessageList");
						if (ja.size() == 0) {
							Log.e("DetaileActivity", "ja.size()==0");
							String ChatMessageInfo = jsonobj
									.get("ChatMessageInfo").toString();
							JSONObject infostr = JSON
									.parseObject(ChatMessageInfo);
							createdate = infostr.get("CreateDate").toString();
							saccountid = infostr.get("AccountName").toString();
							title = infostr.get("Title").toString();
							nim = infostr.get("IsAcccountIdDisplay")
									.toString();
							initData();
						} else {
							Log.e("DetaileActivity", "SendGetAll");
							String ChatMessageInfo = jsonobj
									.get("ChatMessageInfo").toString();
							JSONObject infostr = JSON
									.parseObject(ChatMessageInfo);
							createdate = infostr.get("CreateDate").toString();
							saccountid = infostr.get("AccountName").toString();
							title = infostr.get("Title").toString();
							initData();
							// replies exist, so load the message list below the question
							SendGetAll();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// A null result gets a network notice toast instead.
					Toast.makeText(DetaileActivity.this,
							R.string.bmap_api_internet_notinfo,
							Toast.LENGTH_LONG).show();
				}

			}

		};

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method",
				"chatmessage.getchatmessagelist"));
		parameters.add(new BasicNameValuePair("chatid", bean.getChatId()));

		if (AppUtil.checkInternetConnection()) {
			showDialog("正在提交");
			new RequestAsyncTask(requestListener).execute(parameters);
		}

	}

	/**
	 * Only the title comes from the server response; asker, content and date come from the bean
	 * passed in the intent.
	 */
	private void initData() {

		backDetails_askuser.setText(bean.getAccountName());
		backDetails_title.setText(title);
		backDetails_contant.setText(bean.getChatContent());
		backDetails_date.setText(bean.getCreateDate());

	}

	/**
	 * Registered as the reply list's tap listener in SendGetAll; taps have no effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
