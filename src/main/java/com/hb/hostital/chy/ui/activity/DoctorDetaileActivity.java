/*
 * Shows one consultation and lets the logged-in user post a reply to it. initView reads the
 * logged-in user and the ChatMessageBean extra, then SendGetAllTwo requests the message list for
 * that chat id. Its callback stores header fields from "ChatMessageInfo" and fills the header
 * through initData. When the list is not empty, it also calls SendGetAll, which attaches a
 * RefreshListFragment that loads the list itself. The reply panel is shown and hidden by two
 * buttons, and the commit button posts the typed text through getCommit. The `bean` and `login`
 * fields are set once in initView and shared by every request here, so `bean` must be non-null
 * before any of them run.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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

/**
 * 类描述 咨询详情
 * 
 */
public class DoctorDetaileActivity extends BaseActivity implements android.widget.AdapterView.OnItemClickListener {
	
	/**
	 * 标题
	 */
	TextView backDetails_title;
	
	/**
	 * 用户名
	 */
	TextView backDetails_askuser;
	/**
	 * 内容
	 */
	TextView backDetails_contant;
	/**
	 * 时间
	 */
	TextView backDetails_date;
	
	/**
	 * 回复按钮
	 */
	Button backDetails_backbtn;
	
	/**
	 * 编辑布局
	 */
	LinearLayout lin_et;
	
	/**
	 * 取消按钮
	 */
	Button backDetails_canclebtn;
	
	/**
	 * 编辑提交
	 */
	Button backDetails_commitbtn;
	
	/**
	 * 编辑框
	 */
	EditText backDetails_backet;
	
	TextView backDetails_num;
	
	ImageView keep_password_button;
	
	/**
	 * Rebuilt on each SendGetAll call, with no initial data and the patient name of the logged-in
	 * user, or null when nobody is logged in.
	 */
	private InfoAdapter adapter;
	
	/**
	 * 获取内容
	 */
	String value = "";
	
	/**
	 * 获取标题
	 */
	String title = "";
	
	/**
	 * 用户名称
	 */
	String saccountid = "";
	
	/**
	 * 时间
	 */
	String createdate = "";
	
	/**
	 * 判断是否匿名
	 */
	String nim = "";
	
	/**
	 * The consultation taken from the intent extra "ChatMessageBean". Its chat id keys every
	 * request, and initData takes the name, content and date shown from it.
	 */
	ChatMessageBean bean;
	
	/**
	 * Read once in initView and never re-read afterwards. Null means nobody was logged in when the
	 * screen opened.
	 */
	User login;
	
	@Override
	protected void onCreate(Bundle arg0) {
		// The layout must be set before initView binds views. initListener must follow initView
		// because it calls setOnClickListener on the fields initView assigns.
		super.onCreate(arg0);
		setContentView(R.layout.activity_detaile);
		Log.e("DetaileActivity", "222222====");
		initView();
		initListener();
	}
	
	/**
	 * The reply button shows the edit panel and cancel hides it. Only visibility changes, so the
	 * typed text survives a cancel and reopen.
	 */
	private void initListener() {
		
		backDetails_backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				lin_et.setVisibility(View.VISIBLE);
			}
		});
		
		backDetails_canclebtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				lin_et.setVisibility(View.GONE);
				
			}
		});
		
		backDetails_commitbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				getCommit();
			}
		});
		
	}
	
	/**
	 * Has three outcomes: not logged in shows a toast and opens MainActivity; blank text shows a
	 * toast and sends nothing; otherwise the reply is posted. For example, input of "   " trims to
	 * empty and takes the second path.
	 */
	private void getCommit() {
		if (login == null) {
			Toast.makeText(DoctorDetaileActivity.this, "未登录，请先登录", Toast.LENGTH_LONG).show();
			Intent intent = new Intent(DoctorDetaileActivity.this, MainActivity.class);
			startActivity(intent);
		} else if (StringUtil.isEmpty(backDetails_backet.getText().toString().trim())) {
			Toast.makeText(DoctorDetaileActivity.this, "未输入内容，请先输入内容", Toast.LENGTH_LONG).show();
		} else {
			// 回调
			RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
				
				@Override
				public void listener(String result) {
					// Dismisses the dialog first, whatever the outcome. The response's "Result"
					// value is itself JSON text, and its "RetMsg" is shown as the toast. A parse
					// failure is only printed, so the user sees no message.
					dismisDialog();
					if (result != null) {
						try {
							JSONObject json = JSON.parseObject(result);
							String str = json.getString("Result");
							JSONObject json2 = JSON.parseObject(str);
							String back = json2.getString("RetMsg");
							Toast.makeText(DoctorDetaileActivity.this, back, Toast.LENGTH_LONG).show();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						
					} else {
						Toast.makeText(DoctorDetaileActivity.this, "提交失败", Toast.LENGTH_LONG).show();
					}
				}
			};
			try {
				// 执行
				value = backDetails_backet.getText().toString().trim();
				
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				
				parameters.add(new BasicNameValuePair("chatid", bean.getChatId()));
				parameters.add(new BasicNameValuePair("accountid", login.getPatientid()));
				// Replies from this screen always go out with isanonymity set to "0".
				parameters.add(new BasicNameValuePair("isanonymity", "0"));
				parameters.add(new BasicNameValuePair("replycontent", URLEncoder.encode(value, "UTF-8")));
				parameters.add(new BasicNameValuePair("method", "chatmessage.replymessage"));
				
				// With no connection, nothing is sent and no message is shown here. The dialog
				// opens only when a request actually starts, matching the dismisDialog call in the
				// listener.
				if (AppUtil.checkInternetConnection()) {
					showDialog("正在提交");
					new RequestAsyncTask(listener).execute(parameters);
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	/**
	 * Reuses whatever fragment already sits in fragment_parent and adds a new RefreshListFragment
	 * only when none is there. The fragment then receives the same method and chat id parameters,
	 * plus "ChatMessageList" as the list key, so it performs its own load.
	 */
	public void SendGetAll() {
		
		FragmentManager fm = this.getSupportFragmentManager();
		Fragment fg = fm.findFragmentById(R.id.fragment_parent);
		if (fg == null) {
			fg = new RefreshListFragment<InfoBean>();
			fm.beginTransaction().add(R.id.fragment_parent, fg).commit();
		}
		
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "chatmessage.getchatmessagelist"));
		parameters.add(new BasicNameValuePair("chatid", bean.getChatId()));
		
		adapter = new InfoAdapter(DoctorDetaileActivity.this, null, login == null ? null : login.getPatientName());
		
		((RefreshListFragment<InfoBean>) fg).setAdapter(InfoBean.class, "ChatMessageList", true, true, adapter, parameters,
		        this);
		
	}
	
	private void initView() {
		setTitleContent("咨询详情");
		login = MyApplication.getInstance().isLogin();
		
		bean = (ChatMessageBean) getIntent().getSerializableExtra("ChatMessageBean");
		
		SendGetAllTwo();
		
		backDetails_title = (TextView) findViewById(R.id.backDetails_title);
		backDetails_title = (TextView) findViewById(R.id.backDetails_title);
		backDetails_askuser = (TextView) findViewById(R.id.backDetails_askuser);
		backDetails_contant = (TextView) findViewById(R.id.backDetails_contant);
		backDetails_date = (TextView) findViewById(R.id.backDetails_date);
		backDetails_backbtn = (Button) findViewById(R.id.backDetails_backbtn);
		lin_et = (LinearLayout) findViewById(R.id.lin_et);
		backDetails_canclebtn = (Button) findViewById(R.id.backDetails_canclebtn);
		backDetails_commitbtn = (Button) findViewById(R.id.backDetails_commitbtn);
		backDetails_backet = (EditText) findViewById(R.id.backDetails_backet);
		backDetails_num = (TextView) findViewById(R.id.backDetails_num);
		keep_password_button = (ImageView) findViewById(R.id.keep_password_button);
	}
	
	/**
	 * Requests the message list and branches on its size. An empty list stores the date, author,
	 * title and the "IsAcccountIdDisplay" flag into `nim`, then fills only the header. A non-empty
	 * list stores the same fields except `nim`, fills the header, then calls SendGetAll to show
	 * the replies. Any exception while parsing, for example a missing key, is only printed.
	 */
	private void SendGetAllTwo() {
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
			
			@Override
			public void listener(String result) {
				dismisDialog();
				if (result != null) {
					try {
						
						Log.e("DetaileActivity", "SendGetAllTwo===" + result);
						JSONObject jsonobj = JSON.parseObject(result);
						JSONArray ja = jsonobj.getJSONArray("ChatMessageList");
						if (ja.size() == 0) {
							Log.e("DetaileActivity", "ja.size()==0");
							String ChatMessageInfo = jsonobj.get("ChatMessageInfo").toString();
							JSONObject infostr = JSON.parseObject(ChatMessageInfo);
							
							createdate = infostr.get("CreateDate").toString();
							
							saccountid = infostr.get("AccountName").toString();
							
							title = infostr.get("Title").toString();
							
							nim = infostr.get("IsAcccountIdDisplay").toString();
							
							initData();
						} else {
							Log.e("DetaileActivity", "SendGetAll");
							// 执行
							String ChatMessageInfo = jsonobj.get("ChatMessageInfo").toString();
							JSONObject infostr = JSON.parseObject(ChatMessageInfo);
							
							createdate = infostr.get("CreateDate").toString();
							
							saccountid = infostr.get("AccountName").toString();
							
							title = infostr.get("Title").toString();
							
							initData();
							
							SendGetAll();
						}
						
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					
				} else {
					// A null result is treated as a network failure and shown with that string
					// resource.
					Toast.makeText(DoctorDetaileActivity.this, R.string.bmap_api_internet_notinfo, Toast.LENGTH_LONG).show();
				}
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "chatmessage.getchatmessagelist"));
		parameters.add(new BasicNameValuePair("chatid", bean.getChatId()));
		
		if (AppUtil.checkInternetConnection()) {
			showDialog("正在提交");
			new RequestAsyncTask(listener).execute(parameters);
		}
	}
	
	/**
	 * Of the fields parsed from the response, only `title` is displayed here. Author, content and
	 * date come from the `bean` passed in the intent.
	 */
	private void initData() {
		backDetails_askuser.setText(bean.getAccountName());
		backDetails_title.setText(title);
		backDetails_contant.setText(bean.getChatContent());
		backDetails_date.setText(bean.getCreateDate());
	}
	
}
