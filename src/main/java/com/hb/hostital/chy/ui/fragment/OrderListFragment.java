/*
 * Shows the logged-in patient's appointment list inside a child RefreshListFragment and opens
 * OrderInfoFragment for a tapped item. The type argument selects the behaviour: only type 0 builds
 * the list, and any other value leaves the screen empty. initView reuses an existing child
 * fragment before adding one, then hands it the adapter, the request parameters and this fragment
 * as item-click listener. onItemClick later reads rows from that same adapter.
 */
package com.hb.hostital.chy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.OrderAdapter;
import com.hb.hostital.chy.bean.ReservationBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的预约列表
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private OrderAdapter adapter;
	/**
	 * This no-argument constructor is the one the framework uses when recreating the fragment; the
	 * type is then read from the restored arguments.
	 */
	public OrderListFragment() {
	}

	/**
	 * The type is stored in the arguments bundle rather than a field so that it survives
	 * recreation.
	 */
	public OrderListFragment(int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_single_fragment, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		if (getArguments().getInt("type") == 0) {
			User user = MyApplication.getInstance().isLogin();
			if (user == null) {
				// With no user no child list is created and adapter stays null.
				showToast("错误码：00000010");
			} else {
				RefreshListFragment<ReservationBean> fragment = (RefreshListFragment<ReservationBean>) getChildFragmentManager().findFragmentById(R.id.fragment_parent);
				// Reusing the child found by id avoids adding a second list when the child manager
				// already holds one.
				if (fragment == null) {
					fragment = new RefreshListFragment<ReservationBean>();
					getChildFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
				}
				// Starts with no data; the list fragment fills it from the query reply.
				adapter = new OrderAdapter(getActivity(), null);
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("hospitalid", "61010002"));
				parameters.add(new BasicNameValuePair("patientid", user.getPatientid()));
				// Hospital id, patient id and method name together form the query sent for the
				// list.
				parameters.add(new BasicNameValuePair("method", "clinic.booksorderquery"));
				// this is passed as the item-click listener, so taps on rows reach onItemClick
				// below.
				fragment.setAdapter(ReservationBean.class, "orderQuery", true, true, adapter, parameters, this);
			}
		}
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	protected void initListener() {
		super.initListener();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", OrderInfoFragment.class.getName());
		//mrecyclerview里面自带在position前面添加了一个头，因此点击的时候必须自身-1为真实的position
		intent.putExtra(OrderInfoFragment.valueName, adapter.getItem(position - 1));
		startActivity(intent);
	}
	
}
