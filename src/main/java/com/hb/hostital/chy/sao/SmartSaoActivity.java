/*
 * Shows the queue for a scanned code through two chained requests. onCreate adds a header row and
 * passes the intent's resultst JSON to getSaoNum, which reads QueueId and has geturlt build the
 * first request. setTextForTitle puts that response's queue, employee and room into the header and
 * passes its QueueId and QueueNameId to getXinfolist for the second request. setTextForlist then
 * writes how many people are ahead and hands lista to a new SmartInfoAdapterOne for the list.
 */
package com.hb.hostital.chy.sao;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTaskclear;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SmartSaoActivity extends BaseActivity{
	
	private SmartInfoAdapterOne adapter;
	ListView lv;
	Message msg;
	private ProgressDialog pDialog;
	ProgressDialog progress ;
	TextView textView1;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	private List<OfficeTypeItemBean> data = new ArrayList<OfficeTypeItemBean>();
	private String url = "http://shop.example/index.php/cart/cart_list?uid=15";
	View v = null;
	/**
	 * Filled by setTextForlist and stays null until a second response with Result true arrives;
	 * initListenerdate passes it on as it is.
	 */
	List<SmartXinfoBean> lista = null;
	String urone = "";
	List<Map<String,Object>> listItem = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
	      
		setContentView(R.layout.activity_saoinfo);
		setTitleContent("智能排队");
		String resultst = this.getIntent().getStringExtra("resultst");
		lv = (ListView) findViewById(R.id.lv);
		v= getLayoutInflater().inflate(R.layout.activity_info_item, null);
		textView1 = (TextView) v.findViewById(R.id.textView1);
		textView2 = (TextView) v.findViewById(R.id.textView2);
		textView3 = (TextView) v.findViewById(R.id.textView3);
		textView4 = (TextView) v.findViewById(R.id.textView4);
		// The header is added before any adapter is set, which older ListView versions require;
		// its text views are filled later by the two responses.
		lv.addHeaderView(v);
		getSaoNum(resultst);
		
	}
	
	/**
	 * 请求信息获取QueueId
	 * @param result
	 */
	public void getSaoNum(String result){
		try {
			// Any failure here, such as a null or non-JSON extra or a missing or non-numeric
			// QueueId, lands in the catch and only shows the toast; no request is sent.
			String QueueIdstr = JSON.parseObject(result).getString("QueueId");
			int saonum = Integer.parseInt(QueueIdstr);
			geturlt(saonum);//第一次请求
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("SmartSaoActivity", "getSaoNum===eeeeeee");
			showToast("请扫面指定的二维码信息");
		}
	}
	
	/**
	 * 构造第一次请求的参数
	 * @param saonum
	 */
	public void geturlt(int saonum){
		Log.e("onActivityResult", "geturlt==="+saonum);
		String t="YOUR_FIND_TOKEN";
		// For saonum 7 this gives {"QueueId":7,"IdType":"","IdNumber":"","ChannelId":2000}.
		String  data = "{\"QueueId\":"+saonum+",\"IdType\":\"\",\"IdNumber\":\"\",\"ChannelId\":2000}" ;
		String  halfurl = Constant.host + "/publish/wapapi/Find?Data=";
		String url = getallurl(t, data, halfurl);
		// Keeps only the text after the first '=', so a URL ending in Find?Data=abc yields abc;
		// with no '=' indexOf gives -1 and the whole URL is kept.
		String as = url.substring(url.indexOf("=") + 1, url.length());
		getmess(as);
	}
	
	
	/**
	 * 第一次请求的网址获取排队人
	 * @param url
	 */
	public void getmess(String url){
		Log.e("SmartSaoActivity", "getmess=");
		RequestAsyncTaskclear.RequestListenerclear listener = new RequestAsyncTaskclear.RequestListenerclear() {
			@Override
			public void listener(String result) {
				// Dismissed first so the progress dialog closes whatever the outcome; the null
				// branch repeats the call.
				dismisDialog();
				
				if (null != result) {
					Log.e("SmartSaoActivity", "99999999="+result);
					setTextForTitle(result);
					
				} else {
					dismisDialog();
					Toast.makeText(SmartSaoActivity.this, R.string.bmap_api_internet_notinfo,				
							Toast.LENGTH_LONG).show();

				}

			}

		};

		try {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("Data", url));
			// Without a connection only the alert appears, no progress dialog opens and the
			// listener never runs.
			if (!AppUtil.checkInternetConnection()) {
				Log.e("SmartSaoActivity", "getmess=AppUtil");
				DemandDialog();
			} else {
				showDialog("正在提交");
				new RequestAsyncTaskclear(listener).execute(parameters,"Find?");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("SmartSaoActivity", "getmess=eeeeee");
		}
	
	}
	
	
	
	private void DemandDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("请检查您的网络");
		builder.show();
	}
	
	
	
	/**
	 * 第一次得到的信息
	 * 匹配参数
	 * @param result
	 */
	private void setTextForTitle(String result){
		JSONObject json = JSON.parseObject(result);
		if (json.getString("Result").equals("true")) {
			// Only the first element of Data is read; an empty array, or a missing Number,
			// QueueId, QueueNameId or State unboxed from Integer, throws, as does a missing Result
			// above.
			JSONObject jastr = JSON.parseObject(json.getJSONArray("Data").get(0).toString());
			int Number = jastr.getInteger("Number");
			String EmployeeName = jastr.getString("EmployeeName");
			String QueueName = jastr.getString("QueueName");
			String RoomName = jastr.getString("RoomName");
			String CallType = jastr.getString("CallType");
			int QueueId = jastr.getInteger("QueueId");
			int QueueNameId = jastr.getInteger("QueueNameId");
			int State = jastr.getInteger("State");
			String PriorityLast = jastr.getString("PriorityLast");
			Log.e("SmartSaoActivity", "xccccccccc="+EmployeeName+"=="+QueueName+"=="+RoomName+"=="+CallType+"=="+State+"=="+PriorityLast);
			// textView4 is left for the second response, which fills in the count ahead.
			textView1.setText(QueueName);
			textView2.setText(EmployeeName);
			textView3.setText(RoomName);
			getXinfolist(QueueId, QueueNameId);//第二次请求
		}
		
	}
	
	
 
	/**
	 * 第二次请求的url
	 * @param QueueId
	 * @param QueueNameId
	 */
	public void getXinfolist(int QueueId,int QueueNameId){
		String t="YOUR_QUEUE_COUNT_TOKEN";
		String  data = "{\"QueueNameId\":"+QueueNameId+",\"QueueId\":"+QueueId+",\"ChannelId\":2000}" ;
		String  halfurl = Constant.host + "/publish/wapapi/QueueCount?Data=";
		String url = getallurl(t, data, halfurl);
		// Kept in a field as well as sent; the cut after the first '=' works as in geturlt.
		urone = url.substring(url.indexOf("=") + 1, url.length());
		Log.e("SmartSaoActivity", "ssssss==="+urone);
		
		RequestAsyncTaskclear.RequestListenerclear listener = new RequestAsyncTaskclear.RequestListenerclear() {
			@Override
			public void listener(String result) {

				dismisDialog();
				if (null != result) {
					Log.e("SmartSaoActivity", "99999999="+result);
					setTextForlist(result);
					 
					
				} else {
					Log.e("SmartSaoActivity", "hhhhhh=");
					dismisDialog();
					Toast.makeText(SmartSaoActivity.this, R.string.bmap_api_internet_notinfo,Toast.LENGTH_LONG).show();

				}

			}

		};

		try {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			
			parameters.add(new BasicNameValuePair("Data", urone));
			// Unlike getmess, with no connection nothing is shown and no request runs.
			if (AppUtil.checkInternetConnection()) {
				showDialog("正在提交");
				new RequestAsyncTaskclear(listener).execute(parameters,"Queues?");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	
	/**
	 * 第二次得到的信息
	 * 匹配参数
	 * @param result
	 */
	private void setTextForlist(String result){
		JSONObject json = JSON.parseObject(result);
		if (json.getString("Result").equals("true")) {
			JSONArray  ja = json.getJSONArray("Data");
			// Counts every entry but one: 5 entries give 您前面还有4位, while an empty array shows -1.
			textView4.setText("您前面还有"+(ja.size()-1)+"位");
			
			lista = new ArrayList<SmartXinfoBean>();
			// Starts at the last index, so at most one entry, the last, goes into lista: 5 entries
			// run i=4 only, 0 entries run none.
			for(int i=Math.max(ja.size()-1, 0);i<ja.size();i++){
				SmartXinfoBean be = new SmartXinfoBean();
				be.setName(ja.getJSONObject(i).getString("Name"));
				be.setNumber(ja.getJSONObject(i).getInteger("Number"));
				be.setPriority(ja.getJSONObject(i).getString("Priority"));
				be.setQueueId(ja.getJSONObject(i).getInteger("QueueId"));
				be.setStatus(ja.getJSONObject(i).getString("Status"));
				lista.add(be);
			}
		}
		// Runs even when Result is not true, then reusing whatever lista held before.
		initListenerdate();
	}
	
	
	
	
	/**
	 * 显示排队列表
	 */
	public void initListenerdate() {
		// A new adapter replaces the old one on each response instead of updating it.
		adapter = new SmartInfoAdapterOne(SmartSaoActivity.this, lista);
		lv.setAdapter(adapter);
	}

}
