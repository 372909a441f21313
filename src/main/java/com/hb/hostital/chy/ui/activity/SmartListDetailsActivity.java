/*
 * Shows the user's place in a smart queue, using queue details passed in the intent extra "result"
 * as a JSON object. initView fills the header from that JSON, then getmessage builds a Data
 * payload from its ids and sends it through RequestAsyncTaskclear. On a reply, getBjtime reads the
 * current time from a network time source on a worker thread and posts the outcome to jtzyhandler,
 * which sets the last-refresh label. Meanwhile setTextForlist turns the reply's Data array into
 * row maps and shows either the list or the empty-state text. The header refresh button repeats
 * the same request, and a progress dialog is shown before each network step and dismissed when it
 * ends.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.sao.SmartDetailsAdapter;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTaskclear;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SmartListDetailsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/** 等待人数 **/
	TextView titlewaitNum, text, name, state, titlebigname, titlename,
			titledepart, text_time;
	/** 列表 **/
	ListView lv;
	/** 右上角刷新 **/
	TextView header_title_text_but;
	String message = "";
	/**
	 * Rows from the latest reply. It is reset to null on every parse, so null or empty means the
	 * empty-state text is shown.
	 */
	List<Map<String, Object>> listItemtwo = null;
	ProgressDialog progress;
	Fragment fragment;
	String resultstr = "";
	JSONObject json = null;
	LinearLayout lin = null, lin_noinfo = null, lin_haveinfo = null;
	TextView titlenoinfo;
	/**
	 * Queue JSON from the intent. While it is null, getmessage returns without querying.
	 */
	JSONObject json1 = null;
	String urlneed = "";
	/**
	 * bjTime and st are written on the worker thread in getBjtime and read by jtzyhandler after
	 * message 1 arrives.
	 */
	String bjTime = "";
	String st = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_smartlistd);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		setTitleContent("智能排队");
		titlewaitNum = (TextView) findViewById(R.id.titlewaitNum);

		text = (TextView) findViewById(R.id.text);

		name = (TextView) findViewById(R.id.name);

		state = (TextView) findViewById(R.id.state);

		titlebigname = (TextView) findViewById(R.id.titlebigname);

		titlename = (TextView) findViewById(R.id.titlename);

		titledepart = (TextView) findViewById(R.id.titledepart);

		text_time = (TextView) findViewById(R.id.text_time);
		// 列表
		lv = (ListView) findViewById(R.id.lv);
		lin = (LinearLayout) findViewById(R.id.lin_llb);
		lin_haveinfo = (LinearLayout) findViewById(R.id.lin_haveinfo);
		lin_noinfo = (LinearLayout) findViewById(R.id.lin_noinfo);
		titlenoinfo = (TextView) findViewById(R.id.titlenoinfo);
		// 右上角刷新
		header_title_text_but = (TextView) findViewById(R.id.header_title_text_but);
		header_title_text_but.setVisibility(View.VISIBLE);
		header_title_text_but.setText("刷新");
		// 得到传递过来的部分信息
		String resultstr = getIntent().getStringExtra("result");
		Log.e("11411", "rrrrrrrrrr=====" + resultstr);

		// Besides the three display fields, this JSON must carry QueueNameId and QueueId, which
		// getmessage reads later.
		if (resultstr != null) {
			json1 = JSON.parseObject(resultstr);
			titlebigname.setText(json1.getString("QueueName"));
			titlename.setText(json1.getString("EmployeeName"));
			titledepart.setText(json1.getString("RoomName"));
		} else {
			titlebigname.setText("暂无信息");
			titlename.setText("暂无信息");
			titledepart.setText("暂无信息");
		}

	}

	private void initData() {
		getmessage();
	}

	public void getmessage() {
		// 没有传入排队信息时无法查询
		if (json1 == null) {
			return;
		}

		// getInteger returns a boxed value, so a missing key throws NullPointerException when it
		// is unboxed to int here.
		int QueueNameId = json1.getInteger("QueueNameId");
		int QueueId = json1.getInteger("QueueId");
		String t = "YOUR_QUEUES_API_TOKEN";
		// For ids 5 and 12 this gives {"QueueNameId":5,"QueueId":12,"ChannelId":2000}.
		String data = "{" + '"' + "QueueNameId" + '"' + ":" + QueueNameId + ","
				+ '"' + "QueueId" + '"' + ":" + QueueId + "," + '"'
				+ "ChannelId" + '"' + ":" + 2000 + "}";
		String halfurl = Constant.host + "/publish/wapapi/Queues?Data=";
		String url = getallurl(t, data, halfurl);

		// Keeps only the text after the first '='. For example, ".../Queues?Data=abc" gives "abc",
		// which is then sent as the Data parameter.
		urlneed = url.substring(url.indexOf("=") + 1, url.length());

		RequestAsyncTaskclear.RequestListenerclear listener = new RequestAsyncTaskclear.RequestListenerclear() {

			public void listener(String result) {
				dismisDialog();
				// A null result means the request produced nothing, so only a toast is shown and
				// the refresh time is left unchanged.
				if (result != null) {
					getBjtime();
					Log.e("SmartSaoActivity", "99999999=" + result);
					setTextForlist(result);
				} else {
					Toast.makeText(SmartListDetailsActivity.this,
							R.string.bmap_api_internet_notinfo,
							Toast.LENGTH_LONG).show();
				}

			}
		};
		try {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("Data", urlneed));
			// When there is no connection, no dialog is shown and no request is sent.
			if (AppUtil.checkInternetConnection()) {
				showDialog("正在提交");
				new RequestAsyncTaskclear(listener).execute(parameters,
						"Queues?");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getBjtime() {
		Log.e("SmartSaoActivity", "getBjtime=");
		showDialog("正在提交");
		// Carries the outcome back to the handler: 1 when the network time was read, 2 on any
		// exception.
		final Message msg = new Message();
		new Thread() {
			public void run() {
				try {
					Locale locale = Locale.CHINA;
					String pattern = "yyyy-MM-dd HH:mm:ss zZ";// zZ代表获取时区
					SimpleDateFormat df = new SimpleDateFormat(pattern, locale);
					Date date1 = new Date();
					URL url;
					url = new URL("http://www.bjtime.cn");
					URLConnection uc = url.openConnection();
					uc.connect();
					long ld = uc.getDate();
					Date date = new Date(ld);
					bjTime = df.format(date);
					// Keeps the text before the first 'C'. If there is none, substring(0, -1)
					// throws, and the catch reports 2 instead.
					st = bjTime.substring(0, bjTime.indexOf("C"));
					msg.what = 1;

				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 2;

				}
				// Sent from the worker thread so that jtzyhandler can touch text_time on the
				// thread that owns it.
				jtzyhandler.sendMessage(msg);

			};
		}.start();
	}

	Handler jtzyhandler = new Handler() {
		public void handleMessage(Message m) {
			dismisDialog();
			switch (m.what) {

			case 1:
				Log.e("SmartSaoActivity", "111=");
				text_time.setText("上次刷新时间:" + st);

				break;

			// The network time failed, so the label shows the device clock in the same pattern
			// without the zone part.
			case 2:
				Log.e("SmartSaoActivity", "222=");
				SimpleDateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");// 设置日期格式
				text_time.setText("上次刷新时间:" + df.format(new Date()));
				break;

			default:
				break;
			}

		};
	};

	private void setTextForlist(String result) {
		Log.e("SmartSaoActivity", "ssssss=33333333==" + result);
		JSONObject json = JSON.parseObject(result);
		listItemtwo = null;
		// Result is compared as the string "true". A reply without Result makes getString return
		// null, and calling equals on it throws.
		if (json.getString("Result").equals("true")) {
			JSONArray ja = json.getJSONArray("Data");

			listItemtwo = new ArrayList<Map<String, Object>>();

			// Each Data element becomes one map keyed name, Number, Priority and Status, kept in
			// server order for SmartDetailsAdapter.
			for (int i = 0; i < ja.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("name", ja.getJSONObject(i).getString("Name"));
				map.put("Number", ja.getJSONObject(i).getInteger("Number"));
				map.put("Priority", ja.getJSONObject(i).getString("Priority"));
				map.put("Status", ja.getJSONObject(i).getString("Status"));
				listItemtwo.add(map);

			}
		}

		if (listItemtwo != null && listItemtwo.size() != 0) {
			initListenerdate();
		} else {
			ChangekjState();
		}

	}

	private void initListener() {
		header_title_text_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getmessage();
			}
		});

	}

	private void ChangekjState() {
		text.setVisibility(View.VISIBLE);
		lv.setVisibility(View.GONE);

	}

	public void initListenerdate() {
		text.setVisibility(View.GONE);
		lv.setVisibility(View.VISIBLE);
		// One row is left out of the count. For example, 4 rows gives "您前面还有3位".
		titlewaitNum.setText("您前面还有" + (listItemtwo.size() - 1) + "位");
		SmartDetailsAdapter adapter = new SmartDetailsAdapter(
				SmartListDetailsActivity.this, listItemtwo);
		lv.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
}
