/*
 * Shows the patient consultation screen as a pull-to-refresh list of chat messages. onCreate sets
 * the layout, then initData attaches a RefreshListFragment to the layout's container and hands it
 * the adapter and the chatmessage.getchatmessagelist request parameters, taking doctorid from the
 * logged-in user's patient id. The adapter is kept in a field so that tapping a row can fetch that
 * row's ChatMessageBean and open DoctorDetaileActivity with it.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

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

/**
 * 患者咨询界面
 */
public class PatientAskActiivty extends BaseActivity implements OnItemClickListener {

	/**
	 * Created in initData and shared with the fragment; onItemClick reads tapped items from it.
	 */
	ChatMessageAdapter adapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Must run before initData, which looks up R.id.fragment_parent in this layout.
		setContentView(R.layout.activity_patientask);
		initView();
		initData();
	}

	private void initView() {
		setTitleContent("患者咨询");

	}

	private void initData() {
		User login = MyApplication.getInstance().isLogin();
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_parent);
		// Reuses a fragment already in the container so a second one is not added.
		if (fragment == null) {
			fragment = new RefreshListFragment<ChatMessageBean>();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_parent, fragment).commit();
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method",
				"chatmessage.getchatmessagelist"));
		parameters.add(new BasicNameValuePair("accounttypeid", "2"));
		parameters.add(new BasicNameValuePair("doctorid", login.getPatientid()));
		// Starts with no data; the fragment fills it from the request.
		adapter = new ChatMessageAdapter(this, null);
		((RefreshListFragment<ChatMessageBean>) fragment)
				.setAdapter(ChatMessageBean.class, "ChatMessageList", true,
						true, adapter, parameters, PatientAskActiivty.this);

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent();
		intent.setClass(PatientAskActiivty.this, DoctorDetaileActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ChatMessageBean",
				adapter.getItem(position - 1));
		intent.putExtras(bundle);
		startActivity(intent);

	}
}
