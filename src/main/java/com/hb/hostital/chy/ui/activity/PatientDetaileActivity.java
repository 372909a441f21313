/*
 * Shows one consultation, passed in as the "patientDetailsBean" extra, together with its message
 * thread. initView reads the logged-in user and the bean, then starts SendGetAllTwo before it
 * binds the views, so the response callback writes to views that initView has already bound. The
 * callback takes title, date and account name from ChatMessageInfo, fills the header through
 * initData, and, only when ChatMessageList has entries, calls SendGetAll. SendGetAll hosts a
 * RefreshListFragment that requests the same method and chatid on its own and fills an InfoAdapter
 * from "ChatMessageList".
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.InfoAdapter;
import com.hb.hostital.chy.bean.InfoBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.bean.showBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.RequestAsyncTask.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类描述：患者详情界面
 */
public class PatientDetaileActivity extends BaseActivity implements OnItemClickListener {
    private InfoAdapter adapter;
    /** 申请人 */
    TextView backDetails_askuser;
    /** 申请内容 */
    TextView backDetails_contant;
    /** 创建日期 */
    TextView backDetails_date;
    /** 回复按钮 */
    Button backDetails_backbtn;
    /** 评论按钮 */
    Button backDetails_commitbtn;
    /** 取消按钮 */
    Button backDetails_canclebtn;
    /** 回复内容 */
    EditText backDetails_backet;
    TextView backDetails_num;
    /** 咨询标题 */
    TextView backDetails_title;

    /**
     * Chat passed in by the launcher; gives the chatId for both requests plus the asker name and
     * content shown in the header.
     */
    showBean bean;

    LinearLayout lin_comm;
    LinearLayout lin_et;
    ImageView keep_password_button;
    /**
     * These strings stay empty until the SendGetAllTwo response fills them.
     */
    String value = "";
    String title = "";
    String accountid = "";
    String createdate = "";
    String nim = "";

    User login;
    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_detaile);
		initView();
		initListener();
	}

	private void initView() {
		setTitleContent("咨询详情");

        // May be null; SendGetAll then passes a null patient name to the adapter.
        login =  MyApplication.getInstance().isLogin();
        bean =  (showBean)getIntent().getSerializableExtra("patientDetailsBean");
        SendGetAllTwo();

        backDetails_title = (TextView)findViewById(R.id.backDetails_title);
        backDetails_title = (TextView)findViewById(R.id.backDetails_title);
        backDetails_askuser = (TextView)findViewById(R.id.backDetails_askuser);
        backDetails_contant = (TextView)findViewById(R.id.backDetails_contant);
        backDetails_date = (TextView)findViewById(R.id.backDetails_date);
        backDetails_backbtn = (Button)findViewById(R.id.backDetails_backbtn);
        lin_et = (LinearLayout) findViewById(R.id.lin_et);
        lin_comm = (LinearLayout) findViewById(R.id.lin_comm);

        backDetails_canclebtn = (Button)findViewById(R.id.backDetails_canclebtn);
        backDetails_commitbtn = (Button)findViewById(R.id.backDetails_commitbtn);
        backDetails_backet = (EditText)findViewById(R.id.backDetails_backet);
        backDetails_num = (TextView)findViewById(R.id.backDetails_num);
        keep_password_button = (ImageView)findViewById(R.id.keep_password_button);

        // The reply button is hidden on this screen.
        backDetails_backbtn.setVisibility(View.GONE);
	}


	private void SendGetAllTwo() {

        RequestListener listener = new RequestListener() {
            @Override
            public void listener(String result) {
                dismisDialog();
                if (result != null) {
                    try {
                        JSONObject jsonobj = JSON.parseObject(result);
                        // If any of these keys is missing, get returns null and toString throws;
                        // the catch below shows the network message and initData is not reached.
                        JSONArray ja = jsonobj.getJSONArray("ChatMessageList");
                        String ChatMessageInfo = jsonobj.get("ChatMessageInfo").toString();
                        JSONObject infostr =  JSON.parseObject(ChatMessageInfo);
                        Log.e("PatientDetaileActivity","iiiiii===="+ infostr.toString());
                        createdate =  infostr.get("CreateDate").toString();
                        accountid = infostr.get("AccountName").toString();
                        title = infostr.get("Title").toString();
                        nim = infostr.get("IsAcccountIdDisplay").toString();
                        initData();
                        // The list fragment is added only when the first response already contains
                        // at least one message.
                        if(ja.size() > 0){
                            SendGetAll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PatientDetaileActivity.this, R.string.bmap_api_internet_notinfo,
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PatientDetaileActivity.this, R.string.bmap_api_internet_notinfo,
                            Toast.LENGTH_LONG).show();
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
	
	public void SendGetAll() {
		// An existing fragment in fragment_parent is reused, so repeated calls or a recreated
		// activity do not stack a second list.
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_parent);
		if (fragment == null) {
			fragment = new RefreshListFragment<InfoBean>();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_parent, fragment).commit();
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "chatmessage.getchatmessagelist"));
		parameters.add(new BasicNameValuePair("chatid", bean.getChatId()));
		// The adapter starts with no data; setAdapter hands it and the request parameters to the
		// fragment, which parses the "ChatMessageList" array into InfoBean rows.
		adapter = new InfoAdapter(this, null,login == null ? null : login.getPatientName());
		((RefreshListFragment<InfoBean>) fragment).setAdapter(InfoBean.class,
				"ChatMessageList", true, true, adapter, parameters, PatientDetaileActivity.this);
	}
	
	
	private void initData(){
		// Title and date come from the server response, while asker and content come from the
		// intent bean.
		backDetails_title.setText(title);
        /** 申请人 */
        backDetails_askuser.setText(bean.getAccountName());
        /** 申请内容 */
        backDetails_contant.setText(bean.getChatContent());
        backDetails_date.setText(createdate);
		
	}

    private void initListener() {
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }
}
