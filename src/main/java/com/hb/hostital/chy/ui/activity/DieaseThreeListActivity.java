/*
 * Shows the diseases of a category received through the launching intent, split across two
 * swipeable pages with a title strip. The activity acts as the ViewPagerFragmentAdapter's
 * CreateFragmentListener. getCount supplies the page count from titles, and onFragmentCreate
 * builds a RefreshListFragment for each page index, requesting that page's disease level. Tapping
 * a disease on either page opens DieaseFourListActivity with that disease.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.DieaseThreeListAdapter;
import com.hb.hostital.chy.adapter.ViewPagerFragmentAdapter;
import com.hb.hostital.chy.bean.DiseaseThreeListBean;
import com.hb.hostital.chy.bean.DiseaseTypeListBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.ui.view.MyViewPagerInterpolator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DieaseThreeListActivity extends BaseActivity implements
		ViewPagerFragmentAdapter.CreateFragmentListener,
		AdapterView.OnItemClickListener {
	private DiseaseTypeListBean bean;
	private ViewPager viewpager;
	/**
	 * The length of titles sets the page count and also labels the MyViewPagerInterpolator strip.
	 */
	private String titles[] = new String[] { "常见疾病", "其他疾病" };
	/**
	 * onFragmentCreate indexes this array by page, so it needs at least as many slots as titles
	 * has entries.
	 */
	private Fragment fragments[] = new Fragment[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_message_activity);
		// initView must run first because initData uses the viewpager assigned there.
		initView();
		initData();
	}

	public void initView() {
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		if (bundle != null) {
			// Keeps the category that onFragmentCreate later sends as diseasetypeid.
			bean = (DiseaseTypeListBean) bundle
					.getSerializable("DiseaseTypeListBean");
		} else {
			finish();
		}
		setTitleContent("选择疾病");
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		LinearLayout interpolator = (LinearLayout) findViewById(R.id.interpolator);
		interpolator.addView(new MyViewPagerInterpolator(this, titles,
				viewpager));
	}

	public void initData() {
		viewpager.setAdapter(new ViewPagerFragmentAdapter(
				getSupportFragmentManager(), this));
	}

	public void initListener() {

	}

	@Override
	public Fragment onFragmentCreate(int index) {
		Fragment fragment = null;
		fragment = fragments[index];
		if (fragment == null) {
			if (fragment == null) {
				fragment = new RefreshListFragment<DiseaseThreeListBean>();
			}
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("diseasetypeid", bean
					.getDiseaseTypeId()));
			// first page lists common diseases (level 0), second the others
			parameters.add(new BasicNameValuePair("diseaselevel", index == 0 ? "0" : "1"));
			parameters.add(new BasicNameValuePair("method",
					MethodEnum.DISEASE_GETLIST.getValue()));
			// Both pages pass this activity as the click listener, so onItemClick handles taps
			// from either list.
			DieaseThreeListAdapter adaptrer = new DieaseThreeListAdapter(this, null);
			((RefreshListFragment<DiseaseThreeListBean>) fragment)
					.setAdapter(DiseaseThreeListBean.class, "DiseaseList",
							true, true, adaptrer, parameters, this);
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
		// The disease is sent under the key "DiseaseThreeListBean" inside a "BUNDLE" extra, the
		// same wrapping this activity reads its own input from.
		DiseaseThreeListBean bean = (DiseaseThreeListBean) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, DieaseFourListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("DiseaseThreeListBean", bean);
		intent.putExtra("BUNDLE", bundle);
		startActivity(intent);
	}
}
