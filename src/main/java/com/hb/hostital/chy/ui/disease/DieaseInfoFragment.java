/*
 * Shows details of one disease, taking its id from the bundle in the hosting activity's intent. It
 * fetches the details over the network with RequestAsyncTask and parses the JSON with fastjson. It
 * then fills three sections (introduction, symptoms, prevention) and keeps a title, text and link
 * for sharing. The flow is onActivityCreated, then initView, then initData, then getData. Each
 * outcome goes out as an empty message through sendEmptyMessage; this class's onHanderMessage
 * reacts only to load success.
 */
package com.hb.hostital.chy.ui.disease;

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
import com.hb.hostital.chy.bean.DiseaseInfoBean;
import com.hb.hostital.chy.bean.DiseaseInfoResult;
import com.hb.hostital.chy.bean.DiseaseThreeListBean;
import com.hb.hostital.chy.ui.activity.DieaseFourListActivity;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @desc 描述: 疾病信息
 * */
public class DieaseInfoFragment extends BaseWorkerFragment {

	private TextView diease_info_name;
	private TextView diease_info_name_des;
	private TextView diease_info_zhengzhuang;
	private TextView diease_info_zhengzhuang_des;
	private TextView diease_info_yufang;
	private TextView diease_info_yufang_des;
	private RelativeLayout info_layout_1;
	private RelativeLayout info_layout_2;
	private RelativeLayout info_layout_3;
	
	private DiseaseThreeListBean bean;

	/**
	 * Read from the bundle in initData, false when the key is absent; nothing else in this class
	 * reads it.
	 */
	private boolean serarchMark;

	/**
	 * The share fields stay empty strings when the response lacks the matching value.
	 */
	private String shareTitle = "";
	private String shareWebURLS = "";
	private String shareContent = "";

	@Override
	protected void onHanderMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_LOAD_SUCCESS:
			// Load success requires the host to be a DieaseFourListActivity; any other host makes
			// this cast throw ClassCastException.
			DieaseFourListActivity activiy = (DieaseFourListActivity) getActivity();
			
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_diease_info, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before initData, because the request listener writes into the views it
		// looks up. The views exist only after onCreateView has returned.
		initView();
		initData();
		initListener();
	}

	@Override
	protected void initView() {
		diease_info_name = (TextView) getView().findViewById(
				R.id.diease_info_name);
		diease_info_name_des = (TextView) getView().findViewById(
				R.id.diease_info_name_des);
		diease_info_zhengzhuang = (TextView) getView().findViewById(
				R.id.diease_info_zhengzhuang);
		diease_info_zhengzhuang_des = (TextView) getView().findViewById(
				R.id.diease_info_zhengzhuang_des);
		diease_info_yufang = (TextView) getView().findViewById(
				R.id.diease_info_yufang);
		diease_info_yufang_des = (TextView) getView().findViewById(
				R.id.diease_info_yufang_des);
		info_layout_1 = (RelativeLayout) getView().findViewById(R.id.info_layout_1);
		info_layout_2 = (RelativeLayout) getView().findViewById(R.id.info_layout_2);
		info_layout_3 = (RelativeLayout) getView().findViewById(R.id.info_layout_3);
	}

	@Override
	protected void initData() {
		// 获取数据
		// 获取传递的Bundle对象
		Bundle bundle = getActivity().getIntent().getBundleExtra("BUNDLE");
		// Without a bundle no request is sent and the views keep their layout contents.
		if (bundle != null) {
			serarchMark = bundle.getBoolean("SearchMark", false); // 搜索标志，区别疾病分类列表点击进来的标志
			bean = (DiseaseThreeListBean) bundle
					.getSerializable("DiseaseThreeListBean"); // 获得前个界面传递的数据的bean
			getData();
		}
	}

	@Override
	protected void initListener() {
		// 这里不需要监听
	}

	private void getData() {
		// With no connection no request is made and only MSG_BACK_LOAD_DATA is sent.
		if (!AppUtil.checkInternetConnection()) {
			// 无网络
			sendEmptyMessage(MSG_BACK_LOAD_DATA);
		} else {
			RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {
				@Override
				public void listener(String resultjson) {
					try {
						// A null response is treated as a failed request.
						if (resultjson == null) {
							// 请求失败
							sendEmptyMessage(MSG_UI_LOAD_FAILE);
						} else {
							DiseaseInfoResult result = JSON.parseObject(
									resultjson, DiseaseInfoResult.class);
							if (result.getDiseaseInfo() == null) {
								// 解析出错
								sendEmptyMessage(MSG_UI_LOAD_FAILE);
							} else {
								DiseaseInfoBean bean = result.getDiseaseInfo();
								if (bean == null || "".equals(bean)) {
									// 没有获取到数据
									sendEmptyMessage(MSG_UI_LOAD_FAILE);
								} else {
									// 获取到数据，正式开始着手处理逻辑
									
									// -- 分享链接
									if (bean.getWebUri() != null
											&& !"".equals(bean.getWebUri())) {
										shareWebURLS = bean.getWebUri();
									}
									
									// -- 什么是...?
									if (bean.getName() != null) {
										// For example, the name 感冒 gives the heading 什么是感冒?, which
										// also becomes shareTitle.
										StringBuffer titileSB = new StringBuffer();
										titileSB.append("什么是");
										titileSB.append(bean.getName());
										titileSB.append("?");
										diease_info_name.setText(titileSB
												.toString());
										shareTitle = titileSB.toString();
									}
									
									// -- 简介
									if (bean.getIntroduce() != null) {
										diease_info_name_des.setText(bean.getIntroduce());
										shareContent = bean.getIntroduce(); 
										// Each section's layout is made visible here only when its
										// description is non-null, so a missing field leaves that
										// section's visibility unchanged.
										info_layout_1.setVisibility(View.VISIBLE);
									}
									
									// -- 临床症状
									if (bean.getName()!=null) {
										// For example, the name 感冒 gives the heading 感冒症状; the
										// prevention heading at 181 is built the same way with 预防.
										StringBuffer zhegnzhuangSB = new StringBuffer();
										zhegnzhuangSB.append(bean.getName());
										zhegnzhuangSB.append("症状");
										diease_info_zhengzhuang.setText(zhegnzhuangSB.toString());
									}
									if (bean.getCliniccal()!=null) {
										diease_info_zhengzhuang_des.setText(bean.getCliniccal());
										info_layout_2.setVisibility(View.VISIBLE);
									}
									
									// -- 预防
									if (bean.getName()!=null) {
										StringBuffer yufangSB = new StringBuffer();
										yufangSB.append(bean.getName());
										yufangSB.append("预防");
										diease_info_yufang.setText(yufangSB.toString());
									}
									if (bean.getPrevent()!=null) {
										diease_info_yufang_des.setText(bean.getPrevent());
										info_layout_3.setVisibility(View.VISIBLE);
									}
									// Success is sent only after every available field has been
									// written to the views and share fields.
									sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
									
								}
							}
						}
					} catch (Exception e) {
						// Any exception in parsing or filling, such as a malformed JSON string, is
						// reported as the same load failure as a null response.
						e.printStackTrace();
						sendEmptyMessage(MSG_UI_LOAD_FAILE);
					}
				}
			};
			// The request names the API method disease.getinfo, passes the disease id from the
			// passed-in bean, and sets clearhtml to 1.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("diseaseid", bean
					.getDiseaseId()));
			params.add(new BasicNameValuePair("clearhtml", "1"));
			params.add(new BasicNameValuePair("method", "disease.getinfo"));
			// Start-loading is sent before the task runs, so the loading state comes before any
			// result message.
			sendEmptyMessage(MSG_UI_START_LOADING);
			new RequestAsyncTask(requestListener).execute(params);
		}
	}

}
