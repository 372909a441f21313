/*
 * Shows a single news article. It reads a content id from the hosting activity's intent, requests
 * the article through RequestAsyncTask when online, and fills the title, time and body views from
 * the JSON reply. initView must run before initData because the request callback writes into the
 * views it looks up. On an empty or failed reply the article container is hidden and a
 * load-failure message is sent; when offline only a back-load message is sent.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.CmsContentInfoResult;
import com.hb.hostital.chy.bean.CmsContentListBean;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新闻资讯
 */
public class NewsInfoFrgment extends BaseWorkerFragment{

	private String commentID;
	private TextView comment_title, comment_time, comment;
	private RelativeLayout view_parent;
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		// Inflated with no parent, so no container layout parameters are applied to the root.
		return inflater.inflate(R.layout.fragment_news_info, null);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are bound first, since initData may start the request whose callback sets their
		// text.
		initView();
		initData();
	}

	@Override
	protected void initView() {
		setTitleContent(R.string.choose_jibingfenlei_title);
		comment_title = (TextView) getView().findViewById(R.id.comment_title);
		comment_time = (TextView) getView().findViewById(R.id.comment_time);
		comment = (TextView) getView().findViewById(R.id.comment);
		view_parent = (RelativeLayout) getView().findViewById(R.id.view_parent);
		comment_title.getPaint().setFakeBoldText(true);
	}
	
	private CmsContentListBean bean;
	@Override
	protected void initData() {
		setTitleContent(R.string.choose_jibingfenlei_title);
		bean = (CmsContentListBean) getActivity().getIntent().getSerializableExtra("CmsContentListBean");
		// A request is made only when the bean exists and has a non-empty content id; otherwise
		// nothing is sent and the views keep their layout defaults.
		if(bean != null && bean != null && !"".equals(bean) && bean.getContentId() != null && bean.getContentId().length() > 0){
			commentID = bean.getContentId();
			loadData();
		}
	}
	
	@Override
	protected void onHanderMessage(Message msg) {
		
	}
	
	protected void loadData() {
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
			@Override
			public void listener(String result) {
				if (result != null && !"".equals(result)) {
					try {
						// A parse error or a null nested field in the reply throws into the catch
						// below and ends in the failure branch.
						CmsContentInfoResult bean = JSON.parseObject(result, CmsContentInfoResult.class);
						if (bean != null && !"".equals(bean)) {
							System.out.println("bean.="+bean.getResult());
							// Only a result code of "1" counts as success; any other code falls
							// through to the failure handling after the try.
							if (bean.getResult().getResult().equals("1")) {
								
								comment_title.setText(bean.getCmsContentInfo().getTitle());
								// Slashes in the creation time become dashes, so "a/b/c" shows as
								// "a-b-c".
								comment_time.setText(bean.getCmsContentInfo().getCreateDt().replace("/", "-"));
								
								// The curly-quote HTML entities are removed, not converted,
								// because the TextView would otherwise show them literally.
								String content = bean.getCmsContentInfo().getViews().replace("&ldquo;", "").replace("&rdquo;", "");
								comment.setText(content);
								sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
								view_parent.setVisibility(View.VISIBLE);
								// Returning here keeps the failure message and hiding below for
								// the non-success paths only.
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					sendEmptyMessage(MSG_UI_LOAD_FAILE);
					view_parent.setVisibility(View.GONE);
				} else {
					sendEmptyMessage(MSG_UI_LOAD_FAILE);
					view_parent.setVisibility(View.GONE);
				}
			}
		};

		// Without a connection no request is made and view_parent is left as it was.
		if (!AppUtil.checkInternetConnection()) {
			sendEmptyMessage(MSG_BACK_LOAD_DATA);
		} else {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("contentid", commentID));
			parameters.add(new BasicNameValuePair("method",MethodEnum.CMSCONTENT_GETINFO.getValue()));
			parameters.add(new BasicNameValuePair("clearhtml","1"));
			new RequestAsyncTask(listener).execute(parameters);
		}
	}

	
}
