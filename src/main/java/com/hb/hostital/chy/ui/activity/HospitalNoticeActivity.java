/*
 * Stop-notice list screen. It reuses or adds a RefreshListFragment in fragment_parent and
 * configures it to fetch notices for a fixed hospital id, binding CmsContentListBean items through
 * NewsListAdapter. A tap opens SingleFragmentActivity with NewsInfoFrgment's class name and the
 * tapped bean.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.NewsListAdapter;
import com.hb.hostital.chy.bean.CmsContentListBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.NewsInfoFrgment;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 停诊公告
 */
public class HospitalNoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private NewsListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo);
		setTitleContent("停诊公告");
		initData();
	}

	@SuppressWarnings("unchecked")
	private void initData() {
		// After recreation, the fragment manager already holds the fragment, so the existing one
		// is reused and not added twice.
		RefreshListFragment<CmsContentListBean> fragment = (RefreshListFragment<CmsContentListBean>) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_parent);
		if (fragment == null) {
			fragment = new RefreshListFragment<CmsContentListBean>();
			// commit is asynchronous. setAdapter below is called on the fragment object before it
			// is attached.
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
		}
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();
		paramList.add(new BasicNameValuePair("method", MethodEnum.CLINIC_GET_NOTICE_BY_HOSPITALID.getValue()));
		paramList.add(new BasicNameValuePair("hospitalid", "61010002"));
		adapter = new NewsListAdapter(this, null);
		// The adapter is created with a null list, and the fragment fills it from the response
		// under "CmsContentList".
		fragment.setAdapter(CmsContentListBean.class, "CmsContentList", true, true, adapter, paramList, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SingleFragmentActivity.class);
		// The target fragment is named by its class name under "AbsolutePath".
		intent.putExtra("AbsolutePath", NewsInfoFrgment.class.getName());
		// The index is shifted by one because the list has one row before the adapter's first
		// item. A tap on position 1 opens item 0.
		intent.putExtra("CmsContentListBean", adapter.getItem(position - 1));
		startActivity(intent);
	}
}
