/*
 * Shows waiting counts for the queues of one department. The department bean passed in the intent
 * supplies a group id, which is put into a JSON payload and sent in the background to the
 * QueueCount endpoint. The callback turns the returned Data array into list rows. onCreate must
 * run initView before initData, because the request uses the id read from the intent.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.bean.cleardepartBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.sao.PartDerailslistAdapter;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTaskclear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SmartdepartDetailsActivity extends BaseActivity {

	ListView part_listdetails;
	// 当前科室
	cleardepartBean bean;
	TextView one_depart_listname, one_depart_pernum;
	LinearLayout one_linpernum;

	String sendstr = "";
	int id = 0;

	JSONArray jasize = null;
	List<Map<String, Object>> listItem = null;
	ProgressDialog progress;
	Message msg;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_smartdepartdetails);
		Log.e("SmartdepartDetailsActivity", "onCreate");
		initView();
		initData();

	}

	private void initView() {
		setTitleContent("智能排队");

		part_listdetails = (ListView) findViewById(R.id.part_listdetails);

		one_depart_listname = (TextView) findViewById(R.id.one_depart_listname);

		one_depart_pernum = (TextView) findViewById(R.id.one_depart_pernum);

		one_linpernum = (LinearLayout) findViewById(R.id.one_linpernum);

		// Requires the starting intent to carry a serializable extra under the "cleardepartBean"
		// key. If it is missing, getId throws here.
		bean = (cleardepartBean) getIntent().getSerializableExtra(
				"cleardepartBean");
		id = bean.getId();

	}

	private void initData() {
		String t = "YOUR_QUEUE_COUNT_API_TOKEN";
		// Builds the payload by hand. For id 5 it yields {"GroupId":5,"ChannelId":2000}.
		String data = "{" + '"' + "GroupId" + '"' + ":" + id + "," + '"'
				+ "ChannelId" + '"' + ":" + 2000 + "}";
		String halfurl = Constant.host + "/publish/wapapi/QueueCount?Data=";
		String url = getallurl(t, data, halfurl);

		// Keeps only the text after the first '=' in the built url. For a url ending "?Data=xyz"
		// this gives "xyz", which is then sent as the Data parameter.
		String urone = url.substring(url.indexOf("=") + 1, url.length());

		SendGetWaitNum(urone);
	}

	private void SendGetWaitNum(String str) {
		Log.e("SmartListActiivty", "str==" + str);

		RequestAsyncTaskclear.RequestListenerclear listener = new RequestAsyncTaskclear.RequestListenerclear() {

			public void listener(String result) {
				// The dialog is dismissed before the result is checked, so a null result still
				// closes it.
				dismisDialog();

				if (result != null) {
					try {
						// Parse or field errors are only printed, so the list keeps its previous
						// contents.
						JSONObject jsonObj = (JSONObject) JSON.parse(result);

						String datestr = jsonObj.getString("Data");
						initListenerdate(datestr);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Data", str));
		// When there is no connection, no dialog is shown and no request is made, so the screen
		// stays empty.
		if (AppUtil.checkInternetConnection()) {
			showDialog("正在提交");
			new RequestAsyncTaskclear(listener).execute(parameters, "QueueCount?");
		}
	}

	public void initListenerdate(String data) {

		// Each array element must have QueueName and QueueCount. Each element becomes one map row.
		jasize = JSON.parseArray(data);
		listItem = new ArrayList<Map<String, Object>>();
	
		for (int i = 0; i < jasize.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("QueueName", jasize.getJSONObject(i).getString("QueueName"));
			map.put("QueueCount",
					jasize.getJSONObject(i).getInteger("QueueCount"));
			listItem.add(map);
		}
		// If there are rows, the single-entry summary area is hidden and the list is filled. If
		// the array is empty, both summary fields show the no-information text instead.
		if (listItem.size() != 0) {
			one_linpernum.setVisibility(View.GONE);

			initListenerdate();
		} else {
			one_depart_listname.setText("暂无信息");
			one_depart_pernum.setText("暂无信息");
		}

	}

	/**
	 * This no-argument overload binds the rows built by the parsing method to the list.
	 */
	private void initListenerdate() {

		PartDerailslistAdapter adapter = new PartDerailslistAdapter(
				SmartdepartDetailsActivity.this, listItem);
		part_listdetails.setAdapter(adapter);

	}
}
