/*
 * Shows one disease in a three-tab pager: an information tab, then lists of departments and of
 * doctors, both fetched by the disease's id. The disease bean arrives in a bundle extra; without
 * it the activity finishes instead of building the pager. The pager's adapter calls back into
 * onFragmentCreate and getCount to build each tab. Taps on the two list tabs open the department's
 * doctor list or the doctor's details, but only for guests or users whose account type id is 1.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.DeparmentAdapter;
import com.hb.hostital.chy.adapter.DoctorListAdapter;
import com.hb.hostital.chy.adapter.ViewPagerFragmentAdapter;
import com.hb.hostital.chy.bean.DeparmentDataBean;
import com.hb.hostital.chy.bean.DiseaseThreeListBean;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.disease.DieaseInfoFragment;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.ui.view.MyViewPagerInterpolator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DieaseFourListActivity extends BaseActivity implements
		ViewPagerFragmentAdapter.CreateFragmentListener,
		AdapterView.OnItemClickListener {
	private DiseaseThreeListBean bean;
	private ViewPager viewpager;
	private String titles[] = new String[] { "疾病介绍", "推荐科室", "推荐医生" };
	/**
	 * Cache slots per tab; no entry is assigned in this class, so onFragmentCreate builds a fresh
	 * fragment on every call.
	 */
	private Fragment fragments[] = new Fragment[3];
	/**
	 * Adapters are kept in fields so onItemClick can map a tap back to its row; each new list
	 * fragment replaces the previous adapter.
	 */
	private DeparmentAdapter deparmentAdapter;
	DoctorListAdapter doctorlistAdapter;
	User user;
	private TextView header_title_text_but;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_message_activity);
		initView();
		initData();
		initListener();
	}

	public void initView() {
		user = MyApplication.getInstance().isLogin();
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		header_title_text_but = (TextView) findViewById(R.id.header_title_text_but);
		LinearLayout interpolator = (LinearLayout) findViewById(R.id.interpolator);
		interpolator.addView(new MyViewPagerInterpolator(this, titles,
				viewpager));
	}

	public void initData() {
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		if (bundle != null) {
			bean = (DiseaseThreeListBean) bundle
					.getSerializable("DiseaseThreeListBean");
			setTitleContent(bean.getName());
			viewpager.setAdapter(new ViewPagerFragmentAdapter(
					getSupportFragmentManager(), this));
		} else {
			finish();
		}
	}

	public void initListener() {

	}

	@Override
	public Fragment onFragmentCreate(int index) {
		Fragment fragment = null;
		fragment = fragments[index];
		if (fragment == null && index == 0) {
			fragment = new DieaseInfoFragment();
		} else {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("diseaseid", bean
					.getDiseaseId()));
			if (fragment == null && index == 1) {
				parameters.add(new BasicNameValuePair("method",
						"departments.get_list_by_diseaseid"));
				deparmentAdapter = new DeparmentAdapter(this, null);
				RefreshListFragment<DeparmentDataBean> fraFragment = new RefreshListFragment<DeparmentDataBean>();
				fraFragment.setAdapter(DeparmentDataBean.class, "Datas", true,
						true, deparmentAdapter, parameters, this);
				fragment = fraFragment;
			} else {
				parameters.add(new BasicNameValuePair("method",
						"doctor.get_list_by_diseaseid"));
				doctorlistAdapter = new DoctorListAdapter(this, null);
				RefreshListFragment<DoctorListBean> fragFragment = new RefreshListFragment<DoctorListBean>();
				fragFragment.setAdapter(DoctorListBean.class, "doctorList",
						true, true, doctorlistAdapter, parameters, this);
				fragment = fragFragment;
			}
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (viewpager.getCurrentItem() == 1) {
			// Guests pass without any parsing; a logged-in user must have account type id 1, and
			// other types get no response to the tap.
			if (user == null || Integer.parseInt(user.getAccounttypeid()) == 1) {
				Intent intent = new Intent(DieaseFourListActivity.this,
						DoctorListActivity.class);
				intent.putExtra("departmentid",
						deparmentAdapter.getItem(position - 1).getDepartmentID());
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		} else if (viewpager.getCurrentItem() == 2) {
			if (user == null || Integer.parseInt(user.getAccounttypeid()) == 1) {
				Intent intent = new Intent(this, DoctorInfoActiivty.class);
				intent.putExtra("doctor",
						doctorlistAdapter.getItem(position - 1));
				startActivity(intent);
			}

		}
	}
}
