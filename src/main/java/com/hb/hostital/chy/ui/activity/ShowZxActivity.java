/*
 * Lists the chat messages for the doctor whose bean arrives under the "accountidstrbean" extra. It
 * requests them with account type "2" through a RefreshListFragment that this activity also serves
 * as click listener for. Tapping a message opens PatientDetaileActivity with that item under
 * "patientDetailsBean".
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.ShoeAdapter;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.showBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShowZxActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private ShoeAdapter adapter;
	/** 从上一个界面传过来的数据 */
	private DoctorListBean bean = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showzx);
		// initView must come first, because initData reads the doctor bean it loads.
		initView();
		initData();
	}
	
	private void initView() {
		setTitleContent("咨询信息");
		bean = (DoctorListBean) getIntent().getSerializableExtra("accountidstrbean");
	}

	private void initData() {
		MyApplication.getInstance().isLogin();
		Fragment fragment = getSupportFragmentManager()
				.findFragmentById(R.id.fragment_parent);
		// A fragment restored after recreation is reused; only a missing one is created and added.
		if (fragment == null) {
			fragment = new RefreshListFragment<showBean>();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_parent, fragment).commit();
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method",
				"chatmessage.getchatmessagelist"));
		parameters.add(new BasicNameValuePair("accounttypeid","2"));
		Log.e("ShowZxActivity", "accountid====="+bean.getAccountId());
		// The doctor's account id selects whose messages are listed.
		parameters.add(new BasicNameValuePair("doctorid",bean.getAccountId()));
		adapter = new ShoeAdapter(this, null);
		((RefreshListFragment<showBean>) fragment).setAdapter(showBean.class,
				"ChatMessageList", true, true, adapter, parameters, this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Each tap opens the detail screen for the tapped message.
		Intent intent = new Intent();
		intent.setClass(this, PatientDetaileActivity.class);

		Bundle bundle = new Bundle();
		// position-1 maps the list's reported position to the adapter index, so position 1 means
		// item 0.
		bundle.putSerializable("patientDetailsBean", adapter.getItem(position-1));
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
