/*
 * Shows the child categories of a disease category passed in through the launching intent, and
 * opens the next level when one is tapped. onCreate inflates the layout and calls initView, which
 * reads the category bean from the "BUNDLE" extra, sets the title from it and then runs initData.
 * initData attaches a RefreshListFragment to the fragment_parent container and hands it request
 * parameters keyed on the category's id, with this activity as the item click listener.
 * onItemClick forwards the tapped child bean, under the same bundle keys, to
 * DieaseThreeListActivity.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.DieaseListAdapter;
import com.hb.hostital.chy.bean.DiseaseTypeListBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DieaseSecondListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private DiseaseTypeListBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_parent);
		initView();
	}

	public void initView() {

		// A missing extra or bean falls through to finish(), so initData and the parameter
		// building never run with a null bean.
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		if (bundle != null) {
			bean = (DiseaseTypeListBean) bundle
					.getSerializable("DiseaseTypeListBean");
			if (bean != null) {
				setTitleContent(bean.getTypeName());
				initData();
				initListener();
				return;
			}
		}
		finish();
	}

	public void initData() {
		AppDao.getInstance().findAll(
				DiseaseTypeListBean.class, "parentId=?",
				new String[] { bean.getDiseaseTypeId() });
		RefreshListFragment<DiseaseTypeListBean> fragment = (RefreshListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_parent);
		// Reuses a fragment already in the container, so a recreated activity whose fragment was
		// restored does not get a second one stacked on top.
		if (fragment == null) {
			fragment = new RefreshListFragment<DiseaseTypeListBean>();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_parent, fragment).commit();
		}
		// The request asks for the type list whose parent id equals this category's id.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters
				.add(new BasicNameValuePair("parentid", bean.getDiseaseTypeId()));
		parameters
				.add(new BasicNameValuePair("method", "disease.gettypelist"));
		parameters.add(new BasicNameValuePair("diseaselevel", "1"));
		// The adapter starts with no data, and the fragment fills it from the response; passing
		// this makes taps arrive in onItemClick.
		DieaseListAdapter adaptrer = new DieaseListAdapter(this, null);
		fragment.setAdapter(DiseaseTypeListBean.class, "DiseaseTypeList",
				true, true, adaptrer, parameters, this);
	}

	public void initListener() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the adapter the fragment filled, so it is one of this category's
		// children.
		DiseaseTypeListBean bean = (DiseaseTypeListBean) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(this, DieaseThreeListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("DiseaseTypeListBean", bean);
		intent.putExtra("BUNDLE", bundle);
		startActivity(intent);
	}

	/**
	 * Replaces the stored children of this category: rows whose parentId equals this category's id
	 * are deleted, then the list is inserted. A null or empty list returns early and leaves the
	 * existing rows in place.
	 */
	private void saveDataToDB(final List<DiseaseTypeListBean> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		// The delete and insert run on a new thread, keeping database work off the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				System.out.println("bean.getParentId()=" + bean.getParentId());
				AppDao.getInstance().delete(DiseaseTypeListBean.class,
						"parentId=?", new String[] { bean.getDiseaseTypeId() });
				AppDao.getInstance().insertAll(list);
			}
		}).start();
	}
}
