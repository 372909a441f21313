/*
 * Lists the logged-in user's consultations and opens one of them in DetaileActivity when a row is
 * tapped. initView reads the logged-in User before initData runs, because SendGetAccount builds
 * its request parameters from that user. The list itself is a RefreshListFragment, which is given
 * the request parameters, the bean class, the key "ChatMessageList" and a ChatMessageAdapter.
 * onItemClick then reads the tapped bean back from that same adapter.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.ChatMessageAdapter;
import com.hb.hostital.chy.bean.ChatMessageBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**我的咨询*/

public class MyInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private ChatMessageAdapter adapter;
	User login;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo);
		initView();
		initData();

	}

	private void initView() {
		setTitleContent("我的咨询");
		login = MyApplication.getInstance().isLogin();
	}

	/** 初始化咨询列表 */
	private void initData() {
		SendGetAccount();
	}

	/** 获取咨询列表数据 */
	public void SendGetAccount() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_parent);
		// A fragment already in the container is reused rather than adding a second one.
		if (fragment == null) {
			fragment = new RefreshListFragment<ChatMessageBean>();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_parent, fragment).commit();
		}
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("method",
				"chatmessage.getchatmessagelist"));
		paramList.add(new BasicNameValuePair("accounttypeid", login
				.getAccounttypeid()));
		// Account type "1" sends the user's patient id as accountid; any other type sends the same
		// id as doctorid.
		if (login.getAccounttypeid().equals("1")) {
			paramList.add(new BasicNameValuePair("accountid", login
					.getPatientid()));
		} else {
			paramList.add(new BasicNameValuePair("doctorid", login.getPatientid()));
		}
		// The adapter is kept in a field because onItemClick looks up the tapped bean through it.
		adapter = new ChatMessageAdapter(this, null);
		((RefreshListFragment<ChatMessageBean>) fragment).setAdapter(
			ChatMessageBean.class, "ChatMessageList", true, true, adapter,
				paramList, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this, DetaileActivity.class);
		// 进入咨询详情页，传值
		Bundle bundle = new Bundle();
		// The position is shifted down by one before the lookup, so the row at position 1 maps to
		// adapter item 0.
		bundle.putSerializable("ChatMessageBean", adapter.getItem(position-1));
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
