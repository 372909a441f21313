/*
 * Shows the logged-in patient's inspection reports through a child RefreshListFragment. The
 * request points at host + "/api/check" and reads the "OutputInfo" list. Tapping a row opens
 * SingleFragmentActivity hosting InspectionReportInfoFragment with the chosen bean.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.InspectionReporListAdapter;
import com.hb.hostital.chy.bean.InspectionReportBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：检验报告查询
 */
public class InspectionReportFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private InspectionReporListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_inspection_report, container,
				false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("检验报告查询");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void initData() {
		super.initData();
		// An existing child in fragment_parent is reused, so the list is not added twice when
		// initData runs again over restored fragments.
		RefreshListFragment<InspectionReportBean> registedListFragment = (RefreshListFragment<InspectionReportBean>) getChildFragmentManager()
				.findFragmentById(R.id.fragment_parent);
		if (registedListFragment == null) {
			registedListFragment = new RefreshListFragment<InspectionReportBean>();
			getChildFragmentManager().beginTransaction()
					.add(R.id.fragment_parent, registedListFragment)
					.commitAllowingStateLoss();
		}
		// Starts with null data; the list fragment fills it from the responses.
		adapter = new InspectionReporListAdapter(getActivity(), null);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// The "accountid" parameter carries the patient id of the logged-in user, not an account
		// id.
		parameters.add(new BasicNameValuePair("accountid", MyApplication
				.getInstance().isLogin().getPatientid()));
		String urlString = Constant.host + "/api/check";
		registedListFragment.setAdapter(InspectionReportBean.class,
				"OutputInfo", true, true, adapter, parameters, this, 30,
				urlString);
	}

	@Override
	protected void initListener() {
		super.initListener();

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Row positions run one higher than adapter indexes, so tapping position 1 shows item 0.
		InspectionReportBean bean = adapter.getItem(position - 1);

		Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath",
				InspectionReportInfoFragment.class.getName());
		intent.putExtra("InspectionReportBean", bean);
		startActivity(intent);
	}

}
