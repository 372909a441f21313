/*
 * Screen for smart queuing. It shows the signed-in patient's current queue entries above a
 * pull-to-refresh list of groups, and lets the user scan a QR code. At startup a signed-in user's
 * account is looked up to get the ID type and number. Those feed a Find request, and its Data
 * array fills the queue list. Whether that lookup succeeds, fails or there is no user,
 * getsendaccount then loads the group list into a fragment. Item taps on the fragment list come
 * back through this class's own onItemClick.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.ClearDepartAdapter;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.bean.cleardepartBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.ericssonlabs.zxing.CaptureActivity;
import com.hb.hostital.chy.sao.PersonListAdapter;
import com.hb.hostital.chy.sao.SmartSaoActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragmentclear;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.RequestAsyncTaskclear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 智能排队
 */
public class SmartListActiivty extends BaseActivity implements
		AdapterView.OnItemClickListener {

	Button btn_sao;
	Button btn_already_list;
	LinearLayout lin_have;
	String patientid = "";
	ListView saolv;
	List<Map<String, Object>> listItem = null;
	JSONObject json = null;
	int id = 0;
	String QueueCountstr = "";
	TextView tv_noinfo;
	JSONArray ja = null;
	JSONObject json1 = null;
	User login;
	ProgressDialog progress;
    Fragment fragment;
    LinearLayout listalllin;
    String IdNumber = null;
    /**
     * Data array from the last successful Find response. The queue list's click handler reads its
     * entries by position, so it must line up with the rows built in getdata.
     */
    JSONArray jsona = null;
    String IdNumberTypeId;
    String passportid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smartlist);
        initView();
		initData();
		initListener();
	}

	private void initView() {
		setTitleContent("智能排队");
		btn_sao = (Button) findViewById(R.id.btn_sao);
		btn_already_list = (Button) findViewById(R.id.btn_already_list);
		lin_have = (LinearLayout) findViewById(R.id.lin_have);
		saolv = (ListView) findViewById(R.id.saolv);
        listalllin=(LinearLayout) findViewById(R.id.listalllin);
        tv_noinfo=(TextView) findViewById(R.id.tv_noinfo);
	}

	/**
	 * A user who is not signed in skips the queue lookup entirely and only gets the "no info" text
	 * plus the group list.
	 */
	private void initData() {
		 login = MyApplication.getInstance().isLogin();
		if (login!=null) {
			passportid	=login.getPatientid();
			getUserInfoMessageMethod(passportid);
			  patientid = login.getPatientid();
		}else{
			tv_noinfo.setVisibility(View.VISIBLE);
			getsendaccount();		
		}
	}
	 /**
	  * The parameter shadows the field of the same name. The callback stores the ID type and
	  * number in fields before geturlt reads them, so geturlt must only run from here.
	  */
	 private void getUserInfoMessageMethod(String passportid) {
			RequestAsyncTask.RequestListener listeners=new RequestAsyncTask.RequestListener() {
				
				@Override
				public void listener(String result) {
					dismisDialog();
					if (null != result) {
						 String UserInfo=JSON.parseObject(result).getString("UserInfo");
						 JSONObject jsonuser=JSON.parseObject(UserInfo);
						 IdNumberTypeId=jsonuser.getString("IdNumberTypeId");
						 IdNumber=jsonuser.getString("IdNumber");
						
						 geturlt(); 
					}
					else {
						Toast.makeText(SmartListActiivty.this,R.string.bmap_api_internet_notinfo,
								Toast.LENGTH_LONG).show();
					}					
				}
			};
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("method",
					MethodEnum.USERS_GETINFOBYACCOUNTID.getValue()));
			parameters.add(new BasicNameValuePair("accountid", passportid));
			showDialog();
			new RequestAsyncTask(listeners).execute(parameters);
		}
		/**
		 * Only the text after the first '=' of the built URL is sent. For "a?Data=xyz" that is
		 * "xyz". If there is no '=', indexOf gives -1 and the whole string is kept.
		 */
		public void getsendaccount() {
			int t = getPreNum();
			String data = "{\"ChannelId\":2000}";
			String halfurl="Groups";
			String reurl = this.geturl(halfurl,data, t + "");
			SendGetAccount(reurl.substring(
					reurl.indexOf("=") + 1,
					reurl.length()));
	}
	

	private void initListener() {
        saolv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SmartListActiivty.this,
                        SmartListDetailsActivity.class);
                // Before any Find data has arrived, the detail screen still opens, only without a
                // "result" extra.
                if (jsona != null) {
                    intent.putExtra("result", jsona.getString(position));
                    startActivity(intent);	
                }else{
                	  startActivity(intent);
                }
            }

        });


		btn_sao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(SmartListActiivty.this,
						CaptureActivity.class);
				// Request code 0 is not checked in onActivityResult; only the result code decides
				// the branch.
				startActivityForResult(intent, 0);

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent, missing extras or text that fastjson cannot parse all end in the catch
		// and show the "scan the specified QR code" toast.
		if (resultCode == RESULT_OK) {
			try {
				String scanResult = data.getExtras().getString("result");
				// 校验扫描内容是否为预期的 JSON，不符合时进入 catch
				JSON.parseObject(scanResult).getString("Name");
				Intent intent = new Intent(SmartListActiivty.this,
						SmartSaoActivity.class);
				intent.putExtra("resultst", scanResult);
				startActivity(intent);
			} catch (Exception e) {
				showToast("请扫面指定的二维码信息");
			}
		} else if (resultCode == RESULT_CANCELED) {
			showToast("没有扫描出结果");
		}
	}

	private void DemandDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("正在建设中，敬请期待！");
		builder.show();
	}
    public void geturlt(){
		Log.e("SmartListActiivty", "geturlt");
        // Throws NumberFormatException when the stored type is not an integer string. For type "1"
        // the data becomes {"QueueId":0,"IdType":"1","IdNumber":"…","ChannelId":2000}.
        int idnumyupeid = Integer.parseInt(IdNumberTypeId);
        String t = "YOUR_API_KEY"; 
		String data = "{\"QueueId\":0,\"IdType\":\""
				+ idnumyupeid + "\",\"IdNumber\":\"" + IdNumber
				+ "\",\"ChannelId\":2000}";
		Log.e("SmartListActiivty", "data====="+data);
		String halfurl=Constant.host + "/publish/wapapi/Find?Data=";
		String url = this.getallurl(t, data, halfurl);
		
		// As in getsendaccount, only the part after the first '=' is passed on as the Data
		// parameter.
		String as = url.substring(
				url.indexOf("=") + 1,
				url.length());
		getmess(as);
    }
    public void getmess(String url){
    	Log.e("SmartListActiivty", "getmess");
		RequestAsyncTaskclear.RequestListenerclear listener = new RequestAsyncTaskclear.RequestListenerclear() {

			@Override
			public void listener(String result) {
				dismisDialog();
				if (null != result) {
					JSONObject json = JSON.parseObject(result);
					json.getString("Error");
					String Result = json.getString("Result");
					// Result is compared as the string "false". Any other value is treated as
					// success and the Data array is read.
					if (Result.equals("false")) {
						listalllin.setVisibility(View.GONE);
						tv_noinfo.setVisibility(View.VISIBLE);
						// Even with no queue entries, the group list is still loaded below the "no
						// info" text.
						getsendaccount();
						return;
					} else {
						listalllin.setVisibility(View.VISIBLE);
						tv_noinfo.setVisibility(View.GONE);
						jsona = json.getJSONArray("Data");
						getdata(jsona);
					}
				} else {
					Toast.makeText(SmartListActiivty.this,
							R.string.bmap_api_internet_notinfo,
							Toast.LENGTH_LONG).show();
				}
			}
		};
		try {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("Data", url));
			// Without a connection nothing is sent and no dialog appears, so the screen keeps its
			// current contents silently.
			if (AppUtil.checkInternetConnection()) {
				showDialog();
				new RequestAsyncTaskclear(listener).execute(parameters, "Find?");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	/**
	 * Each array element becomes one row map with the room, queue, number and last-priority
	 * values. Number is read as an Integer, while the others are read as strings.
	 */
	private void getdata(JSONArray jsona) {
		Log.e("SmartListActiivty", "getdata");
		listItem = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < jsona.size(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("RoomName", jsona.getJSONObject(i).getString("RoomName"));
			map.put("QueueName", jsona.getJSONObject(i).getString("QueueName"));
			map.put("Number", jsona.getJSONObject(i).getInteger("Number"));
			map.put("PriorityLast",
					jsona.getJSONObject(i).getString("PriorityLast"));
			listItem.add(map);
		}
		  PersonListAdapter padapter = new PersonListAdapter(this, listItem);
	       saolv.setAdapter(padapter);
	       // Loading the group list here means it follows a successful queue lookup just as it
	       // follows a failed one.
	       getsendaccount();
	}
	public void SendGetAccount(String str) {
		Log.e("SmartListActiivty", "SendGetAccount");
		// The existing fragment is reused if one is already attached to the container, so repeated
		// calls do not stack fragments. A new one is added only the first time.
		fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_parent);
		if (fragment == null) {
			fragment = new RefreshListFragmentclear<cleardepartBean>();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Data",str));
		// A fresh adapter replaces the field on every call. onItemClick reads whichever adapter
		// was set last.
		adapter = new ClearDepartAdapter(this, null);		
		RefreshListFragmentclear<cleardepartBean> fragmentclear=(RefreshListFragmentclear<cleardepartBean>) fragment;
		fragmentclear.setAdapter(cleardepartBean.class,"Data",true,true,adapter,parameters,
		"Groups?",this);
		
	}
	private ClearDepartAdapter adapter;
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The list position is shifted down by one before indexing the adapter, so position 1
		// reads item 0.
		Log.e("SmartListActiivty", "fffff==="+adapter.getItem(position - 1).getName()+"=="+adapter.getItem(position-1).getId());
		Intent intent = new Intent();
		intent.setClass(this, SmartdepartDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The selected group bean is passed to the detail screen as a Serializable extra under
		// "cleardepartBean".
		bundle.putSerializable("cleardepartBean", adapter.getItem(position - 1));
		intent.putExtras(bundle);
		startActivity(intent);
		
	}

}
