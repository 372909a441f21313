/*
 * Configurable pull-to-refresh list fragment. setAdapter stores the element class, list key, pull
 * flags, adapter, request parameters, click listener, page size and host before the fragment is
 * shown. loadData copies the parameters, adds the page fields and runs RequestAsyncTask. The reply
 * is parsed by OnRespanse and either replaces the adapter's rows (page 1) or appends to them
 * (later pages), then goes to the onPostLoadData hook. A first request is made in
 * onActivityCreated.
 */
package com.hb.hostital.chy.ui.fragment.pullToRefreshFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.CmsContentListBean;
import com.hb.hostital.chy.ui.activity.DieaseSecondListActivity;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.log.LogData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**需要初始化的参数params,Class<T> clz,jsonListName,pagesize**/
@SuppressLint("ValidFragment")
public class RefreshListFragment<T> extends ListViewWorkerFragment<T> {


	//业务相关的参数 
	private String jsonListName, host;
	/**
	 * Base query parameters; loadData copies them on every request, so the list is never appended
	 * to and must not be null.
	 */
	private List<NameValuePair> parameters;
	protected BaseListViewAdapter<T> adapter;
	private AdapterView.OnItemClickListener onItemClickListener;
	private List<T> onRespanse;
	/**
	 * Element type that JSON.parseArray builds from the list found under jsonListName.
	 */
	private Class<T> clz;

	public void setAdapter(Class<T> clz,String jsonListName, boolean canPullDown,boolean canPullUp,BaseListViewAdapter<T> adapter ,List<NameValuePair> parameters,AdapterView.OnItemClickListener onItemClickListener) {
		// Convenience overload with a page size of 20 and a null host.
		this.setAdapter(clz,jsonListName, canPullDown, canPullUp, adapter, parameters, onItemClickListener, 20, null);
	}

	/**
	 * canPullDown and canPullUp are read by setMode in initView, and parameters, clz and
	 * jsonListName by loadData, so this must be called before those run.
	 */
	public void setAdapter(Class<T> clz, String jsonListName,
			boolean canPullDown, boolean canPullUp,
			BaseListViewAdapter<T> adapter,	List<NameValuePair> parameters,
			AdapterView.OnItemClickListener onItemClickListener, int pageSize,
			String host) {
		this.parameters = parameters;
		this.onItemClickListener = onItemClickListener;
		this.clz = clz;
		this.jsonListName = jsonListName;
		this.canPullDown = canPullDown;
		this.canPullUp = canPullUp;
		this.host = host;
		// Writes the inherited pagesize, which loadData sends and onRefLoadData passes on.
		pagesize = pageSize;
		this.adapter = adapter;

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This layout provides the refreshListView that initView looks up.
		return inflater.inflate(R.layout.fragment_list_pull_to_refresh, container,false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts the first request with whatever loadPage currently holds.
		this.loadData(loadPage, pagesize);
	}
	@Override
	protected void initData() {
		super.initData();
		sendEmptyMessage(MSG_UI_START_LOADING);//开始请求服务器 刷新列表显示
		if (adapter !=null && adapter.getCount() > 0) {// 如果已有数据 才进行刷新窗显示刷新  不然会导致空的刷新动画闪烁
			sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
		}
		// Binds the configured adapter to the list; the overload below does nothing when it is
		// null.
		this.setAdapter(adapter);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initListener() {
		super.initListener();
		// If no listener was supplied, no item click handling is installed here.
		if (onItemClickListener != null) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					CmsContentListBean bean = (CmsContentListBean) parent
							.getItemAtPosition(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("CmsContentListBean", bean);
					HorizontalStartActivity(DieaseSecondListActivity.class, bundle);
				}
			});
			listView.setOnItemClickListener(onItemClickListener);
		}
	}
	
	/**
	 * Null until initView has assigned the view.
	 */
	public PullToRefreshListView getPullToRefreshView()
	{
		return mPullRefreshListView;
	}
	public void setAdapter(BaseAdapter adapter)
	{
		if(adapter != null)
		mPullRefreshListView.setAdapter(adapter);
	}
	/**
	 * 加载数据 UI层已适配json格式 只需要解析成数组即可 如数据格式不同请重写OnRespanse实现解析
	 * 
	 * @param loadPage
	 *            请求页
	 * @param pageSize
	 *            页长
	 */
	@Override
	protected void loadData(int loadPage, int pageSize) {
		// Subclass hook, run before the request is built and even when the device turns out to be
		// offline.
		onPreLoadData(loadPage, pageSize);
		// Builds a fresh list so that stored parameters stay unchanged. Example: pagesize 20 and
		// loadPage 2 add pagesize=20, curpage=2 and pageindex=2. The field pagesize is sent; the
		// pageSize argument reaches only onPreLoadData.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.addAll(parameters);
		params.add(new BasicNameValuePair("pagesize", pagesize + ""));
		params.add(new BasicNameValuePair("curpage", loadPage + ""));// 这里的参数不确定 需要传进来
		params.add(new BasicNameValuePair("pageindex", loadPage + ""));// 这里的参数不确定 需要传进来

		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String result) {
				// The callback captures the loadPage argument, so it uses the page that was
				// requested, not the field's later value.
				onRespanse = OnRespanse(result, jsonListName, clz);
				// Null results and empty later pages are only logged. An empty page 1 passes
				// through and replaces the adapter's rows with an empty list.
				if (onRespanse == null || (onRespanse.size()==0 && loadPage > 1))
					LogData.e("RefreshListFragment", "\u8fd4\u56de\u503c\u4e3anull\u6216\u4e3a0");
				else {
					// 第一次加载还是下拉刷新 刷新数据 非第一次为分页加载判断返回值
					if (getActivity() != null && !getActivity().isFinishing()
							&& adapter != null) {
						// Page 1 (initial load or pull-down) replaces the rows; higher pages
						// append them.
						if (loadPage <= 1)
							adapter.refurshDate(onRespanse);
						else
							adapter.addDate(onRespanse);
						adapter.notifyDataSetChanged();
					} else
						LogData.e("RefreshListFragment", "\u9002\u914d\u5668\u4e3anull\u6216activity\u5df2\u9500\u6bc1");

					// Runs even when the adapter is null or the activity is finishing, as long as
					// the result passed the check above.
					onPostLoadData(onRespanse);// 把resoult结果返回给子类 便于子类处理
				}

			}

		};
		// When offline no task starts; MSG_BACK_LOAD_DATA only stops the refresh indicator.
		if (!AppUtil.checkInternetConnection()) {
			sendEmptyMessage(MSG_BACK_LOAD_DATA);
			return;

		} else
			new RequestAsyncTask(listener, host).execute(params);
	}

	/**
	 * Empty hooks that subclasses override to act before a request and after a non-empty result.
	 */
	public void onPreLoadData(int loadPage,int pagesize){};
	public void onPostLoadData(List<T> onRespanse){};
	
	/**此方法需要搭配setAdapter使用*/
	public void resetParameters(List<NameValuePair> list)
	{
		// Affects only later loadData calls; it does not start a request itself.
		this.parameters = list;
	}
}
