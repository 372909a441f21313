/*
 * Adds a swipe-refresh ListView and the paging rules on top of the base status handling. Pull-down
 * calls onRefLoadData for page 1. Pull-up, or scrolling to the last row, calls onPullUp, which
 * advances loadPage and asks the subclass's loadData for that page unless pageCount is already
 * passed. Subclasses hand the raw response to OnRespanse, which posts the matching status message,
 * reads the page count and returns the parsed list. onHanderMessage then stops the refresh and
 * load-more indicators for every finishing status.
 */
package com.hb.hostital.chy.ui.fragment.workFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.view.swiperefres.SwipeRefreshLayout;
import com.hb.hostital.chy.util.log.LogData;

import java.util.List;

/**
 * 工作状态改变的Fragment
 */
public abstract class ListViewWorkerFragment<T> extends BaseWorkerFragment {

    protected ListView mListView;
    protected SwipeRefreshLayout refresh_layout;

    @Override
    protected void onHanderMessage(Message msg) {
        // Every code other than start stops both indicators, so a failed, empty or finished load
        // leaves no spinner running.
        int what = msg.what;
        if (MSG_UI_START_LOADING == what) {
            LogData.e("ListViewWorkerFragment", "开始加载数据=================");
        } else if (MSG_UI_LOAD_SUCCESS == what) {
            // 去掉ListView界面上的动画提示信息
            refresh_layout.setRefreshing(false);
            refresh_layout.setLoading(false);
            refresh_layout.setVisibility(View.VISIBLE);
            String msgId = getResources().getString(R.string.app_name);
            // On later pages, the loaded item count from msg.obj is passed along with the toast
            // text.
            if (curpage != 1) {
                msgId += "为您加载?条数据";
                showloadToast(msgId, "" + msg.obj);
            }
        } else if (MSG_UI_LOAD_FAILE == what) {// 数据加载失败
            LogData.e("ListViewWorkerFragment", "结束数据加载");
            refresh_layout.setRefreshing(false);
            refresh_layout.setLoading(false);
        } else if (MSG_ALL_DATA_HAVE_LOADED == what) {// 已经没有更多的数据了
            refresh_layout.setRefreshing(false);
            refresh_layout.setLoading(false);
        } else if (MSG_NO_DATA == what) {// 数据加载成功,但数据条数为0
            refresh_layout.setRefreshing(false);
            refresh_layout.setLoading(false);
        } else if (MSG_BACK_LOAD_DATA == what) {// 网络原因
            refresh_layout.setRefreshing(false);
            refresh_layout.setLoading(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come before initListener, which registers listeners on refresh_layout and
        // mListView.
        initView();
        initListener();
    }

    @SuppressLint({"ResourceAsColor", "NewApi"})
    @Override
    protected void initView() {
        refresh_layout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_layout);
        // The layout must define swipe_refresh_layout; without it, the fragment fails at once.
        if (null != refresh_layout) {
            refresh_layout.setColor(R.color.ref_blue, R.color.ref_red,
                    R.color.ref_yellow, R.color.ref_gree);
            refresh_layout.setMode(SwipeRefreshLayout.Mode.BOTH);
            refresh_layout.setLoadNoFull(false);
        } else {
            throw new RuntimeException("refresh_layout 未在布局文件中定义");
        }
        mListView = (ListView) getView().findViewById(R.id.listview);
        mListView.setSelector(android.R.color.transparent);
    }

    @Override
    protected void initListener() {
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefLoadData();
            }
        });
        refresh_layout.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                onPullUp();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last row visible. Together with the
                // load listener, this can call onPullUp twice, which its pending-load guard
                // absorbs.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    onPullUp();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

    }

    private void onPullUp() {
        // loadPage differs from curpage only while a page request is pending, so a second pull-up
        // is ignored until that request ends.
        if (loadPage != curpage) {// 上一页还在加载
            return;
        }
        loadPage = getNextPageIndex();
        // Example: curpage 3 and pageCount 3 make loadPage 4, so the end-of-data message is sent
        // and the handler sets loadPage back to 3. If no response carries a page count, pageCount
        // stays 1 and no second page is ever requested.
        if (pageCount < loadPage) {
            sendEmptyMessage(MSG_ALL_DATA_HAVE_LOADED);
        } else {
            refresh_layout.setLoading(true);
            loadData(loadPage, pagesize);
        }
    }

    @Override
    public void onRefLoadData() {
        super.onRefLoadData();
        // The refresh indicator is turned on only when the previous request was not already for
        // page 1.
        if (loadPage != 1) {
            refresh_layout.setRefreshing(true);
        }
        loadPage = 1;
        loadData(loadPage, pagesize);
    }

    /**
     * 服务器数据情况
     *
     * @param jsonResult
     * @param jsonListName
     * @param clz
     * @return
     */
    public List<T> OnRespanse(String jsonResult, String jsonListName,
                              Class<T> clz) {
        List<T> rsult = null;
        // Returns null without posting any message when the activity is gone, so callers treat
        // null as nothing to show.
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        if (jsonResult == null) {
            sendEmptyMessage(MSG_UI_LOAD_FAILE);
        } else {
            JSONObject json = null;
            try {
                // A parse failure is printed and leaves json null, which is reported below as a
                // load failure.
                json = JSONObject.parseObject(jsonResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json != null) {
                if (json.containsKey(jsonListName)) {
                    String liststr = json.getString(jsonListName);
                    rsult = JSON.parseArray(liststr, clz);
                    if (rsult == null || rsult.size() == 0) {
                        sendEmptyMessage(MSG_NO_DATA);
                    } else {
                        // Committed here, before the success message is even queued, so onPullUp
                        // accepts the next page as soon as this response is parsed.
                        curpage = loadPage;// 给出当前正确的信息
                        sendMessage(MSG_UI_LOAD_SUCCESS, rsult.size());
                    }
                } else {
                    // 数据加载失败
                    sendEmptyMessage(MSG_UI_LOAD_FAILE);
                }

                // Page info is read whether or not the list key was present, from either
                // Pager.PageCount or a top-level pageCount.
                if (json.containsKey("Pager")) {// 分页信息
                    String pages = json.getJSONObject("Pager").getString(
                            "PageCount");
                    hasNextPager(pages);
                } else if (json.containsKey("pageCount")) {// 分页信息
                    String pages = json.getString("pageCount");
                    hasNextPager(pages);
                }
            } else {// 数据加载失败
                sendEmptyMessage(MSG_UI_LOAD_FAILE);
            }
        }
        return rsult;
    }

    private void hasNextPager(String pages) {
        try {
            // Example: "5" sets pageCount to 5; a null or non-numeric value throws, is printed and
            // leaves pageCount unchanged.
            pageCount = Integer.parseInt(pages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected int getNextPageIndex() {
        // Increments loadPage in place and returns the new value, e.g. 2 becomes 3; onPullUp
        // relies on loadPage itself moving.
        return ++loadPage;
    }

    /**
     * 获取真实的数据
     *
     * @param index    从第几页开始加载
     * @param pagesize 每页加载多少条数据
     */
    protected abstract void loadData(int index, int pagesize);
}
