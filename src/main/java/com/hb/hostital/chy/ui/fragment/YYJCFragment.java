/*
 * Shows the appointment-check department list inside a child RefreshListFragment and opens
 * DoctorListActivity for the tapped department. initData attaches or reuses that child, then gives
 * it the adapter, the request parameters and this fragment as its item-click listener. The child's
 * onPostLoadData copies the loaded departments into list, which onItemClick indexes. YYJCAdapter
 * renders each department's name in a single text row.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DepartListBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.DoctorListActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 预约检查科室
 */
public class YYJCFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	private List<DepartListBean> list;
	private YYJCAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_yyjc, container,false);
		return view;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("预约检查");
	}

	@Override
	protected void initData() {
		super.initData();
		// Looks for a child already in the container first, so a recreated fragment does not add a
		// second list on top of the existing one.
		RefreshListFragment<DepartListBean> refreshListFragment=(RefreshListFragment<DepartListBean>) getChildFragmentManager().findFragmentById(R.id.fragment_parent);
		if(refreshListFragment==null){
			refreshListFragment=new RefreshListFragment<DepartListBean>(){
				@Override
				public void onPostLoadData(List<DepartListBean> departListBeans) {
					super.onPostLoadData(departListBeans);
					// Keeps the loaded departments so onItemClick can map a tapped row back to its
					// bean.
					YYJCFragment.this.list=departListBeans;
				}
			};
			getChildFragmentManager().beginTransaction().add(R.id.fragment_parent, refreshListFragment).commit();
		}
		// Created with a null list; getItemView reads its rows from the list argument it is
		// handed, not from a field here.
		adapter=new YYJCAdapter(getActivity(), null);
		// Request parameters sent with the load: the server method name and a fixed hospital id.
		List<NameValuePair>params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method","departments.getcheckdepartmentlist"));
		params.add(new BasicNameValuePair("hospitalId", "61010002"));
		// Passing this as the listener routes row taps to onItemClick.
		refreshListFragment.setAdapter(DepartListBean.class, "departList", false, true,adapter, params, this);
	}

	@Override
	protected void initListener() {
		super.initListener();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Tapped position 1 reads list index 0, so position 0 never maps to a department.
		DepartListBean bean=list.get(position-1);
		Intent intent=new Intent(getActivity(), DoctorListActivity.class);
		intent.putExtra("departmentid", bean.getDepartmentid());
		intent.putExtra("type", 1);
		startActivity(intent);
	}

	private class YYJCAdapter extends BaseListViewAdapter<DepartListBean>{
		public YYJCAdapter(Context context, List<DepartListBean> list) {
			super(context, list);
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent,
				List<DepartListBean> list) {
			// Inflates only when no recycled view is given; a recycled row is refilled with this
			// position's name.
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(R.layout.new_list_adapter, null);
			}
			TextView comment=(TextView) convertView.findViewById(R.id.news_content);
			DepartListBean bean=list.get(position);
			comment.setText(bean.getDepartmentname());
			return convertView;
		}
	}
}
