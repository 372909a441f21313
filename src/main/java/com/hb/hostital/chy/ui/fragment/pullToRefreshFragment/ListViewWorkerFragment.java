/*
 * Base class for pull-to-refresh list fragments. It finds a PullToRefreshListView in the layout
 * and sends a pull-down to onRefresh, which reloads page 1, and a pull-up to onPullUp, which asks
 * for the next page. OnRespanse parses a JSON reply into a typed list, records curpage and
 * pageCount, and posts handler messages. Each outcome message stops the refresh indicator, and the
 * last-page message also turns pull-up off. Subclasses supply loadData, and their reply path is
 * expected to call OnRespanse.
 */
package com.hb.hostital.chy.ui.fragment.pullToRefreshFragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshBase;
import com.hb.hostital.chy.ui.view.PullToRefresh.PullToRefreshListView;
import com.hb.hostital.chy.util.log.LogData;

import java.util.List;

public abstract class ListViewWorkerFragment<T> extends BaseWorkerFragment {

	/**
	 * Set in initView; setMode, the handler branches and the pull callbacks dereference it, so
	 * initView must have run before any of them.
	 */
	public PullToRefreshListView mPullRefreshListView;
	protected ListView listView;
	/**
	 * Read by initView and onRefresh through setMode; subclasses set them before the view is
	 * built.
	 */
	protected boolean canPullDown, canPullUp;// 是否支持上拉下拉

	@Override
	protected void onHanderMessage(Message msg) {
		// Each branch except start-loading calls onRefreshComplete, so every outcome of a request
		// stops the pull indicator.
		int what = msg.what;
		if (MSG_UI_START_LOADING == what) {
			// 开始加载
		} else if (MSG_UI_LOAD_SUCCESS == what) {
			// 返回成功
			mPullRefreshListView.onRefreshComplete();
		} else if (MSG_UI_LOAD_FAILE == what) {
			// 请求失败
			mPullRefreshListView.onRefreshComplete();
		} else if (MSG_ALL_DATA_HAVE_LOADED == what) {
			// 已加载到最后一页 关闭上拉
			setMode(canPullDown, false);
			// Pull-up was switched off just above while pull-down keeps its flag; the next
			// pull-down restores pull-up through onRefresh.
			mPullRefreshListView.onRefreshComplete();
		} else if (MSG_NO_DATA == what) {
			// 请求请求到底 或服务器为空
			mPullRefreshListView.onRefreshComplete();
		} else if (MSG_BACK_LOAD_DATA == what) {
			// 没网
			mPullRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	@Override
	protected void initView() {

		// The layout must declare R.id.refreshListView, otherwise the check below throws instead
		// of failing later on a null view.
		mPullRefreshListView = (PullToRefreshListView) getView()
				.findViewById(R.id.refreshListView);
		if (mPullRefreshListView == null) {
			throw new RuntimeException("refreshListView \u672a\u5728\u5e03\u5c40\u6587\u4ef6\u4e2d\u5b9a\u4e49");
		}
		listView = mPullRefreshListView.getRefreshableView();
		// A transparent selector keeps rows from showing the default press highlight.
		mPullRefreshListView.getRefreshableView().setSelector(android.R.color.transparent);
		setMode(canPullDown, canPullUp);
	}

	@Override
	protected void initListener() {
		// OnRefreshListener2 tells the two directions apart: the start edge reloads from page 1
		// and the end edge pages forward.
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onRefresh();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						onPullUp();
					}
				});
	}

	
	/**
	 * Maps the two flags onto the four widget modes, e.g. (true, false) gives PULL_FROM_START and
	 * (false, false) gives DISABLED.
	 */
	public void setMode(boolean canPullDown, boolean canPullUp) {
		if (canPullDown && canPullUp) {
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else if (canPullDown) {
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else if (canPullUp) {
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	private void onRefresh() {
		// Re-applies both flags so that pull-up, if the last-page branch switched it off, works
		// again after a refresh.
		setMode(canPullDown,canPullUp);
		sendEmptyMessage(MSG_UI_START_LOADING);

		// Formats the current time with abbreviated date and time as the header's last-updated
		// label.
		String label = DateUtils.formatDateTime(MyApplication.getInstance(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		mPullRefreshListView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);
		// onRefLoadData sets loadPage to 1 again before it requests, so the refresh always starts
		// from the first page.
		loadPage=1;
		onRefLoadData();
	}

	private void onPullUp() 
	{
		// getNextPageIndex increments loadPage itself. Example: loadPage 2 and pageCount 2 give 3
		// > 2, so only the last-page message is sent, no request is made, and loadPage stays 3.
		loadPage=getNextPageIndex();
		//如果到底  通知控件
		if(pageCount<loadPage)
			sendEmptyMessage(MSG_ALL_DATA_HAVE_LOADED);
		else 
			loadData(loadPage, pagesize);
	}

	public void setRefreshMode(PullToRefreshBase.Mode mode)
	{
		mPullRefreshListView.setMode(mode);
	}
	
	@Override
	public void onRefLoadData() 
	{
		// Resets to page 1 and requests it with the current pagesize; pull-down and subclasses
		// both come through here.
		super.onRefLoadData();
		loadPage=1;
		loadData(loadPage, pagesize);
	}

	/** 处理json结果*/
	public List<T> OnRespanse(String result ,String jsonListName,Class<T> clz)
	{

		// Stays null unless the reply holds the list key; callers get null for a null reply,
		// unparsable JSON or a missing key.
		List<T> arrays = null;
		// A null result means the request itself failed, so the fail message is posted and nothing
		// further is parsed.
		if (result == null)// 请求失败
		{
			sendEmptyMessage(MSG_UI_LOAD_FAILE);
			return null;
		}


		JSONObject jsonObject = null;
		try {
			// Parse errors are only printed, which leaves jsonObject null and leads to the fail
			// branch at the end.
			jsonObject = JSONObject.parseObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonObject != null) {
			if (jsonObject.containsKey(jsonListName)) {
				String listJson = jsonObject.getString(jsonListName);
				System.out.println("======listJson"+"="+listJson);
				// Parses the value under jsonListName into objects of clz; an empty list posts
				// no-data, and a non-empty one records curpage and posts success.
				arrays = JSON.parseArray(listJson, clz);
				if (arrays == null || arrays.size()==0)// 空数据 说明到底了
				{
					sendEmptyMessage(MSG_NO_DATA);
				}else {
					curpage = loadPage;
					sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
				}
			}
			else 
			{
				// A missing list key counts as a failure, but pageCount below is still read from
				// the same reply.
				sendEmptyMessage(MSG_UI_LOAD_FAILE);
			}
			// 记录总页数
			if (jsonObject.containsKey("pageCount")) {
				String pageCountj = jsonObject.getString("pageCount");

				try {
					// Example: pageCount 3 with loadPage 3 posts the last-page message, which
					// disables pull-up. A non-numeric value is only printed and keeps the previous
					// pageCount.
					this.pageCount = Integer.parseInt(pageCountj);
					if(pageCount<=loadPage)
						sendEmptyMessage(MSG_ALL_DATA_HAVE_LOADED);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}else 
			{
				// Without a pageCount field the pageCount < loadPage check in onPullUp cannot stop
				// pull-up.
				this.pageCount=Integer.MAX_VALUE;
			}

		}
		else {
			sendEmptyMessage(MSG_UI_LOAD_FAILE);

		}

		// May be an empty list, which callers must tell apart from null.
		return arrays;
	
	}
	/**
	 * 加载数据 UI层已适配json格式 只需要解析成数组即可 如数据格式不同请重写OnRespanse实现解析
	 * 
	 * @param loadPage
	 *            请求页
	 * @param pageSize
	 *            页长
	 * 
	 */
	protected abstract void loadData(int loadPage, int pageSize);

	protected int getNextPageIndex()
	{
		// Changes the shared loadPage as a side effect, so callers read the new page from both the
		// field and the return value.
		loadPage++;
		LogData.e(getActivity().getPackageName(), "\u5f53\u524d\u8bf7\u6c42\u9875\uff1a"+loadPage);
		return loadPage;
	}
}
