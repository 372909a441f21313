/*
 * Loads a paged list from the server into a caller-supplied adapter. The caller passes the bean
 * class, the name of the JSON list field, the adapter, the base request parameters and the item
 * click listener. The superclass drives paging through loadData. Each call copies the base
 * parameters, adds "pagesize" and "curpage", and runs a RequestAsyncTask. The reply is parsed by
 * OnRespanse. Page 1 replaces the adapter's data and later pages append to it. onPreLoadData and
 * onPostLoadData are empty hooks that subclasses can override.
 */
package com.hb.hostital.chy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.DoctorListAdapter;
import com.hb.hostital.chy.bean.HospitalFiveDoctorListBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.ui.fragment.workFragment.ListViewWorkerFragment;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class GetListDataFragment<T> extends ListViewWorkerFragment<T> {

	/**
	 * The base request parameters, shared by every page; loadData adds the paging pairs to a copy,
	 * never to this list.
	 */
	private List<NameValuePair> parameters;// 参数
	private AdapterView.OnItemClickListener onItemClickListener;// 列表项监听
	protected BaseListViewAdapter<T> adapter;// 适配器
	private String jsonListName;
	private Class<T> clz;

	public GetListDataFragment(Class<T> clz, String jsonListName,
			BaseListViewAdapter<T> adapter, List<NameValuePair> parameters,
			AdapterView.OnItemClickListener onItemClickListener) {
		super();
		this.adapter = adapter;
		this.parameters = parameters;
		this.onItemClickListener = onItemClickListener;
		this.jsonListName = jsonListName;
		this.clz = clz;
	}

	/**
	 * Same as the generic constructor, but also sets pagesize, and it takes a DoctorListAdapter
	 * and HospitalFiveDoctorListBean; both are unchecked-cast to the generic types.
	 */
	public GetListDataFragment(Class<HospitalFiveDoctorListBean> clz,
					String jsonListName,
					DoctorListAdapter adapter,
					List<NameValuePair> parameters,
					AdapterView.OnItemClickListener onItemClickListener, int pagesize) {
		this.adapter = (BaseListViewAdapter<T>) adapter;
		this.parameters = parameters;
		this.onItemClickListener = onItemClickListener;
		this.jsonListName = jsonListName;
		this.clz = (Class<T>) clz;
		this.pagesize = pagesize;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pullrefresh_list, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView.setOnItemClickListener(onItemClickListener);
		mListView.setAdapter(adapter);
		// When the adapter already holds rows, DATABASE_LOED_SUCCESS is posted before the network
		// refresh starts.
		if (adapter.getCount() > 0) {
			sendEmptyMessage(DATABASE_LOED_SUCCESS);
		}
		onRefLoadData();
	}

	/**
	 * Takes effect on the next loadData call; a request already running keeps its old parameters.
	 */
	public void resetParameters(List<NameValuePair> parameters) {
		this.parameters = parameters;
	}

	public void onPreLoadData(int page, int pagesize) {

	}

	public void onPostLoadData(List<T> list) {

	}

	@Override
	protected void loadData(int page, int pagesize) {
		onPreLoadData(page, pagesize);
		// With null parameters no request is made, though onPreLoadData has already run.
		if (this.parameters != null) {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.addAll(this.parameters);
			// For page 2 with pagesize 20 the request adds "pagesize"="20" and "curpage"="2".
			parameters.add(new BasicNameValuePair("pagesize", "" + pagesize));
			parameters.add(new BasicNameValuePair("curpage", "" + page));
			getNetData(parameters);
		}
	}

	private void getNetData(List<NameValuePair> parameters) {
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
			@Override
			public void listener(String data) {
				List<T> list = OnRespanse(data, jsonListName, clz);
				// A null result is dropped, and so is an empty page after page 1, so the rows
				// already loaded stay.
				if (null == list || (list.size() == 0 && loadPage > 1)) {
					return;
				}
				// The reply may arrive after the activity is gone, so the adapter is not touched
				// then.
				if (getActivity() == null || getActivity().isFinishing())
					return;
				if (loadPage == 1)
					adapter.refurshDate(list);
				else {
					adapter.addDate(list);
				}
				adapter.notifyDataSetChanged();  
				onPostLoadData(list);
			}
		};
		new RequestAsyncTask(listener).execute(parameters);
	}

}
