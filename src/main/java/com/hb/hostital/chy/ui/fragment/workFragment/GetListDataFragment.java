/*
 * Generic list fragment that pages JSON data from the network into an adapter supplied by the
 * caller. The caller passes the item class, the JSON key that holds the list, the adapter, the
 * base request parameters and an item click listener; onActivityCreated wires these to the
 * ListView and requests page 1. Each loadData call adds paging parameters and runs a
 * RequestAsyncTask. Its callback parses the response with OnRespanse, then replaces the adapter
 * contents for page 1 or appends them for later pages. onPreLoadData and onPostLoadData are hooks
 * around each request.
 */
package com.hb.hostital.chy.ui.fragment.workFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取列表映射数据的Fragment
 *
 * @param <T>
 */
@SuppressLint("ValidFragment")
public class GetListDataFragment<T> extends ListViewWorkerFragment<T> {
    protected BaseListViewAdapter<T> adapter;

    /**
     * Base request parameters; while this is null, loadData sends nothing.
     */
    private List<NameValuePair> parameters;
    private AdapterView.OnItemClickListener onItemClickListener;
    private String jsonListName;
    private Class<T> clz;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Sets pagesize for every request; the other constructor keeps the default of 10.
     */
    public GetListDataFragment(Class<T> clz, String jsonListName, BaseListViewAdapter<T> adapter,
                               List<NameValuePair> parameters, AdapterView.OnItemClickListener onItemClickListener, int pagesize) {
        this.adapter = adapter;
        this.parameters = parameters;
        this.onItemClickListener = onItemClickListener;
        this.jsonListName = jsonListName;
        this.clz = clz;
        this.pagesize = pagesize;
    }

    public GetListDataFragment(Class<T> clz, String jsonListName, BaseListViewAdapter<T> adapter,
                               List<NameValuePair> parameters, AdapterView.OnItemClickListener onItemClickListener) {
        this.adapter = adapter;
        this.parameters = parameters;
        this.onItemClickListener = onItemClickListener;
        this.jsonListName = jsonListName;
        this.clz = clz;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pullrefresh_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must follow super, which runs initView and so assigns mListView.
        mListView.setOnItemClickListener(onItemClickListener);
        mListView.setAdapter(adapter);
        // If the adapter already holds items, the status panel is hidden at once; page 1 is still
        // reloaded afterwards.
        if (adapter.getCount() > 0) {
            sendEmptyMessage(DATABASE_LOED_SUCCESS);
        }
        onRefLoadData();
    }

    /**
     * 重新设置加载时的请求参数
     *
     * @param parameters
     */
    public void resetParameters(List<NameValuePair> parameters) {
        // Takes effect from the next loadData call, including the page number it requests.
        this.parameters = parameters;
    }

    public void onPreLoadData(int index, int pagesize) {
    }

    public void onPostLoadData(List<T> rsult) {
    }

    @Override
    protected void loadData(int index, int pagesize) {
        onPreLoadData(index, pagesize);
        if (parameters != null) {
            // Copies the base list so paging entries don't pile up across calls; e.g. page 2 with
            // size 10 adds pagesize=10, curpage=2 and pageIndex=2.
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.addAll(parameters);
            nameValuePairs.add(new BasicNameValuePair("pagesize", pagesize + ""));
            nameValuePairs.add(new BasicNameValuePair("curpage", index + ""));
            nameValuePairs.add(new BasicNameValuePair("pageIndex", index + ""));// 兼容上面
            getNetData(nameValuePairs);
        }
    }

    private void getNetData(List<NameValuePair> nameValuePairs) {
        RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {
            @Override
            public void listener(String jsonResult) {
                List<T> rsult = OnRespanse(jsonResult, jsonListName, clz);
                // A null result means OnRespanse already reported an error or the activity is
                // gone. An empty later page is ignored so the list keeps its rows, but an empty
                // first page is still passed to refurshDate.
                if (rsult == null || (rsult.size() == 0 && loadPage > 1)
                        || getActivity().isFinishing()) {
                    return;
                }
                if (loadPage == 1) {
                    adapter.refurshDate(rsult);
                } else {
                    adapter.addDate(rsult);
                }
                // onPostLoadData runs only for results that reached the adapter.
                adapter.notifyDataSetChanged();

                onPostLoadData(rsult);
            }
        };
        RequestAsyncTask task = new RequestAsyncTask(requestListener);
        task.execute(nameValuePairs);
    }
}
