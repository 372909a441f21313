/*
 * Lets a logged-in patient send a question to the doctor passed in through the launching intent,
 * as a "chatmessage.submitchatmessage" request. onCreate binds the views, reads the doctor bean,
 * then attaches listeners. The ask button runs getCommit, which checks the login and the input,
 * removes ampersands, URL-encodes the text and sends it with RequestAsyncTask. The response
 * callback closes the progress dialog and shows the server's RetMsg. The image toggle flips the
 * check flag, which picks the isanonymity value, and the second button forwards the same doctor
 * bean to ShowZxActivity.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.ChatMessageAdapter;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.RequestAsyncTask.RequestListener;
import com.hb.hostital.chy.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 类描述：向医生提交患者咨询
 */
public class PatientConsultActivity extends BaseActivity implements OnItemClickListener{
    /** 请求数据适配器 */
    private ChatMessageAdapter adapter;
    /**
     * Doctor read from the "accountidstr" extra in initView; getCommit reads its account id as the
     * doctorid, so the launcher must supply it before a submit.
     */
    private DoctorListBean bean = null;
    EditText et;
    Button commit_ask_btn;
    Button commit_zixun_btn;
    private MainFragmnet5 fragment_login;
    ImageView pati_noname_button;
    /**
     * Starts true, which sends isanonymity "1"; each tap on pati_noname_button flips it, so true
     * pairs with the keep_password_down image and false with keep_password (isanonymity "0").
     */
    private boolean check = true;
    /**
     * Static handle to the running instance, set in onCreate and cleared in onDestroy.
     */
    public static  PatientConsultActivity pca;
    @Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
        pca = this;
		setContentView(R.layout.activity_patient_consult);
		initView();
		initData();
        initListener();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static only if it still points at this instance, so a newer instance created
		// before this one is destroyed keeps its reference.
		if (pca == this) {
			pca = null;
		}
	}
    private void initListener() {
        commit_ask_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getCommit();
            }
        });
        commit_zixun_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PatientConsultActivity.this, ShowZxActivity.class);
                // The bean is forwarded under a different key, "accountidstrbean", than the one
                // this screen reads.
                intent.putExtra("accountidstrbean",bean);
                startActivity(intent);
            }
        });
        pati_noname_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (check) {
                    pati_noname_button.setImageResource(R.drawable.keep_password);
                    check = false;
                } else {
                    pati_noname_button.setImageResource(R.drawable.keep_password_down);
                    check = true;
                }
            }
        });

    }

    private void initView() {
        fragment_login = new MainFragmnet5();
        bean = ((DoctorListBean)getIntent().getSerializableExtra("accountidstr"));
        et = (EditText) findViewById(R.id.et);
        commit_ask_btn = (Button)findViewById(R.id.commit_ask_btn);
        commit_zixun_btn = (Button)findViewById(R.id.commit_zixun_btn);
        pati_noname_button = (ImageView)findViewById(R.id.pati_noname_button);
		
	}

	public void initData() {
		
	}

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

    }
    private void getCommit()
    {
        // isLogin yields the current User, or null when nobody is logged in; the null case opens
        // LoginActivity and sends nothing.
        User user = MyApplication.getInstance().isLogin();
        if(user == null){
            Toast.makeText(PatientConsultActivity.this,"未登录，请先登录",Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }else {
            if(StringUtil.isEmpty(et.getText().toString().trim())){
                Toast.makeText(PatientConsultActivity.this,"未输入内容，请先输入内容",Toast.LENGTH_LONG).show();
            }else {
                // 去掉内容中的&
                String messageKey = et.getText().toString().trim();
                // Every "&" is removed, so "a&b" becomes "ab", and the edit box is rewritten so
                // the user sees exactly the text that will be sent.
                if(messageKey.contains("&")){
                    messageKey = messageKey.replaceAll("&","");
                    et.setText(messageKey);
                }
                if (user == null) {
                    Toast.makeText(PatientConsultActivity.this, "未登录，请先登录", Toast.LENGTH_LONG).show();
                } else {
                    RequestListener listener = new RequestListener() {

                        @Override
                        public void listener(String result) {
                            // Closes the "正在提交" dialog opened just before execute, whatever the
                            // outcome.
                            dismisDialog();
                            if (result != null) {
                                try {
                                    JSONObject json = JSON.parseObject(result);
                                    // The expected reply holds "Result", parsed again as JSON,
                                    // whose RetMsg is shown as the outcome; a missing key or any
                                    // parse error gives the failure toast, and a null result gives
                                    // the network message.
                                    if (json.containsKey("Result")) {
                                        final String results = json.getString("Result");
                                        final JSONObject resultbean = JSON.parseObject(results);
                                        final String retmsgstr = resultbean.getString("RetMsg");
                                        Toast.makeText(PatientConsultActivity.this,retmsgstr,Toast.LENGTH_LONG).show();
                                    } else {
                                        showToast("提交失败，请稍候重试");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showToast("提交失败，请稍候重试");
                                }
                            } else {
                                Toast.makeText(PatientConsultActivity.this,
                                        R.string.bmap_api_internet_notinfo,
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    // The trimmed raw text is the fallback: if UTF-8 encoding throws, it is sent
                    // unencoded.
                    String content = et.getText().toString()
                            .trim();
                    try {
                        // URLEncoder turns non-ASCII characters into percent-escaped UTF-8 bytes
                        // and spaces into "+", so "头 痛" becomes "%E5%A4%B4+%E7%97%9B".
                        content = URLEncoder.encode(et.getText().toString()
                                .trim(), HTTP.UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.e("PatientConsultActivity","accountid====="+ user.toString());
                    Log.e("PatientConsultActivity","accountid===11=="+ user.getAccounttypeid()+"=="+user.getLoginName()+"=="+user.getPatientid()+"=="+user.getPatientName());
                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    parameters.add(new BasicNameValuePair("doctorid", bean
                            .getAccountId()));
                    parameters.add(new BasicNameValuePair("chatcontent",
                            content));
                    // The accountid sent is the user's patient id, not the login name.
                    parameters.add(new BasicNameValuePair("accountid", user
                            .getPatientid()));
                    if(check){
                        parameters.add(new BasicNameValuePair("isanonymity", "1"));
                    }else{
                        parameters.add(new BasicNameValuePair("isanonymity", "0"));
                    }
                    parameters.add(new BasicNameValuePair("method",
                            "chatmessage.submitchatmessage"));

                    // Without a connection this method shows no dialog and sends nothing.
                    if (AppUtil.checkInternetConnection()) {
                        showDialog("正在提交");
                        new RequestAsyncTask(listener).execute(parameters);
                    }
                }
            }

        }
    }
}
