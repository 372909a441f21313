/*
 * Base for fragments that load data in pages and report progress through a status panel
 * (TipsLayout) and an optional toast view. Loaders post status codes with sendEmptyMessage or
 * sendMessage. The handler updates the panel and the two page counters, then passes every message
 * on to onHanderMessage for the subclass. curpage is the last page that loaded successfully and
 * loadPage is the page being requested, so the two differ only while a request is pending.
 * Failure, empty and end-of-data messages set loadPage back to curpage, and a success copies
 * loadPage into curpage.
 */
package com.hb.hostital.chy.ui.fragment.workFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.view.MyInteriorToast;
import com.hb.hostital.chy.ui.view.TipsLayout;

public abstract class BaseWorkerFragment extends BaseFragment {
    /**
     * Status codes carried in Message.what; each is handled in handleMessage and then forwarded to
     * onHanderMessage.
     */
    public static final int MSG_UI_START_LOADING = 1;
    public static final int MSG_UI_LOAD_SUCCESS = 2;
    public static final int MSG_UI_LOAD_FAILE = 3;
    public static final int MSG_NO_DATA = 4;
    public static final int MSG_BACK_LOAD_DATA = 5;
    public static final int MSG_ALL_DATA_HAVE_LOADED = 21;

    /**
     * Hides the status panel without touching either page counter.
     */
    public static final int DATABASE_LOED_SUCCESS = 6;
    public static final int DATA_PARSED = 7;

    private TipsLayout tiplayout;
    public MyInteriorToast toast;

    /**
     * Total page count from the server; at the default of 1, no page beyond the first is requested
     * until a response sets it.
     */
    protected int pageCount = 1;
    protected int pagesize = 10;
    // 当前页
    public int curpage = 1;
    /**
     * Page currently being requested; equal to curpage when no load is pending.
     */
    public int loadPage = curpage;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout must contain a TipsLayout with id tiplayout, because the handler and several
        // methods dereference it; a missing one fails here instead of later.
        tiplayout = (TipsLayout) getView().findViewById(R.id.tiplayout);
        if (null == tiplayout) {
            throw new RuntimeException("TipsLayout 不可为null");
        }
        toast = (MyInteriorToast) getView().findViewById(R.id.toast);
        // Starts in the loading state; the refresh button calls onRefLoadData, which subclasses
        // override to reload page 1.
        tiplayout.show(TipsLayout.TYPE_LOADING);
        tiplayout.setOnRefreshButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefLoadData();
            }
        });
    }

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ALL_DATA_HAVE_LOADED:
                    // 已经没有更多的数据了
                    Log.e("BaseWorkerFragment", "已经没有更多的数据了");
                    // loadPage has already been advanced past the last page, so it is normally 2
                    // or more here; the toast is skipped only when page 1 itself is the end.
                    if (loadPage != 1) {
                        Log.e("BaseWorkerFragment", "loadPage != 1");
                        showloadToast("没有更多数据了");
                    }
                    loadPage = curpage; // 取消加载
                    break;
                case MSG_BACK_LOAD_DATA:
                    Log.e("BaseWorkerFragment", "TipsLayout.type_net_error");// 网络原因
                    loadPage = curpage;
                    // 在ListVIew界面上显示出错提示，Toast【请检查网络】
                    if (tiplayout.getVisibility() == View.GONE) {
                        showloadToast("请检查网络连接");
                    } else {
                        tiplayout.show(TipsLayout.type_net_error);
                    }
                    break;
                case MSG_UI_START_LOADING:
                    Log.e("BaseWorkerFragment", "开始刷新数据");
                    if (tiplayout.getVisibility() == View.VISIBLE) {
                        // 给用户看得界面上显示加载的动画
                        tiplayout.show(TipsLayout.TYPE_LOADING);
                    }
                    break;
                case MSG_UI_LOAD_SUCCESS:// 数据加载成功且数据不为0
                    Log.e("BaseWorkerFragment", "数据加载成功，且数据条数不为0");
                    // Commits the requested page, e.g. loadPage 3 becomes curpage 3, so the next
                    // pull-up asks for page 4.
                    curpage = loadPage;// 给出当前正确的信息
                    // 去掉ListView界面上的动画提示信息
                    tiplayout.hide();
                    break;
                case MSG_UI_LOAD_FAILE:// 数据加载失败
                    Log.e("BaseWorkerFragment", "数据加载失败");
                    loadPage = curpage;
                    // 在ListVIew界面上显示出错提示，Toast【请检查网络后重试】
                    if (curpage == 1
                            && tiplayout.getVisibility() != View.GONE) {
                        Log.e("BaseWorkerFragment", "TipsLayout.TYPE_FAILE");
                        tiplayout.show(TipsLayout.TYPE_FAILE);
                    } else {
                        Log.e("BaseWorkerFragment", "showloadToast");
                        showloadToast("数据加载失败，请检查网络后重试");
                    }
                    break;
                case MSG_NO_DATA:// 数据加载成功,但数据条数为0
                    Log.e("BaseWorkerFragment", "数据加载成功,但数据条数为0");
                    loadPage = curpage;
                    showloadToast("暂无数据，再试试");
                    // The toast is shown in every case; the empty-state panel is added only on the
                    // first page while the panel is visible.
                    if (curpage == 1
                            && tiplayout.getVisibility() == View.VISIBLE) {
                        tiplayout.show(TipsLayout.type_null);
                    }
                    break;
                case DATABASE_LOED_SUCCESS:
                    // 当从数据库获取到数据时
                    Log.e("BaseWorkerFragment", "当从数据库获取到数据时");
                    tiplayout.hide();
                    break;

                default:
                    break;
            }
            // Runs after the base handling for every code, unknown ones included, so subclasses
            // see the already updated curpage and loadPage.
            onHanderMessage(msg);
        }
    };

    protected abstract void onHanderMessage(Message msg);


    public void showloadToast(String msgId) {
        // The toast view is optional in the layout; without it, messages are dropped.
        if (null != toast) {
            toast.showToast(msgId);
        }
    }

    public void showloadToast(String msgId, String replace) {
        if (null != toast) {
            toast.showToast(msgId, replace);
        }
    }

    public void setOnRefreshButtonClickListener(View.OnClickListener onRefreshButtonClickListener) {
        tiplayout.setOnRefreshButtonClickListener(onRefreshButtonClickListener);
    }

    /**
     * 发送一个消息
     *
     * @param actionType
     */
    public void sendEmptyMessage(int actionType) {
        if (handler != null) {
            handler.sendEmptyMessage(actionType);
        }
    }

    public void sendMessage(int actionType, Object obj) {
        if (handler != null) {
            // A fresh Message carries obj, e.g. the item count sent with MSG_UI_LOAD_SUCCESS.
            Message msg = new Message();
            msg.obj = obj;
            msg.what = actionType;
            handler.sendMessage(msg);
        }
    }

    /**
     * 设置提示框中的加载提示
     *
     * @param hiteMessage
     */
    public void setLoadingHite(int hiteMessage) {
        tiplayout.setLoadingHite(hiteMessage);
    }

    public void setLoadingHite(String hiteMessage) {
        tiplayout.setLoadingHite(hiteMessage);
    }

    /**
     * Only announces a reload; subclasses add the actual request for page 1.
     */
    public void onRefLoadData() {
        sendEmptyMessage(MSG_UI_START_LOADING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
