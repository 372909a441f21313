/*
 * Sends two follow-related requests through RequestAsyncTask and turns each JSON reply into a
 * Boolean for an optional OnRespanceListener. Each public method builds a "method" parameter plus
 * ids, starts a new task, and reads the reply in an anonymous RequestListener that checks the
 * "Result" key. The Context given at construction is used only for toasts in the follow/unfollow
 * path.
 */
package com.hb.hostital.chy.common;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.chy.util.OnRespanceListener;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MealEngine {
	
	/**
	 * Read only by attentionUserattention to show Toast messages.
	 */
	private Context context;
	
	public MealEngine(Context context) {
		this.context=context;
	}

	
	/** 
	 * 获得用户是否关注临床标签
	 */
	public void isattentioncliniclabel(String patientid,String doctorid,final OnRespanceListener<Boolean> listener) {
		RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {
			
			@Override
			public void listener(String jsonstringResult) {
				// Only Result equal to 1 reports true; a null reply, a missing "Result" key or any
				// other code reports false, e.g. {"Result":1} gives true and {"Result":2} gives
				// false.
				if (jsonstringResult != null) {
					JSONObject jsonObject = JSON.parseObject(jsonstringResult);

					if (jsonObject.containsKey("Result")) {
						int code=jsonObject.getInteger("Result");
						Log.e("MealEngine", "code==="+code);
						if (code==1) {
							if (listener != null) {
								listener.onRespance(true);
								
							}
						}else {
							if (listener != null) {
								listener.onRespance(false);
							}
							
						}
						
						
					}else if (listener != null) {
						listener.onRespance(false);
					}
				}else {
					if (listener != null) {
						listener.onRespance(false);
					}
				}
				
			}
		};

		// The "method" parameter selects the server action; patientid and doctorid identify the
		// pair being checked.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "attention.isattentioncliniclabel"));
		
		params.add(new BasicNameValuePair("patientid", patientid));
		params.add(new BasicNameValuePair("doctorid", doctorid));

		// A new task is created per call; the outcome reaches the caller only through
		// requestListener, not as a return value.
		RequestAsyncTask requestTask = new RequestAsyncTask(requestListener);
		requestTask.execute(params);
	}
	
	
	/**
	 * 关注或取消关注医生
	 * @param check  判断是否为关注还是取消
	 * @param patientid
	 * @param doctorid
	 * @param hospitalid
	 * @param listener
	 */
	public void attentionUserattention(final boolean check,String patientid,String doctorid,String hospitalid,
			final OnRespanceListener<Boolean> listener){
		RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {
			@Override
			public void listener(String jsonstringResult) {
				if (jsonstringResult!=null) {
					JSONObject jsonObject = JSON.parseObject(jsonstringResult);
					Log.e("MealEngine", "jsonObject===="+jsonObject.toString());
					if (jsonObject.containsKey("Result")) {
						int code = jsonObject.getInteger("Result");
						if(code==1){
							if(listener != null){
								listener.onRespance(true);
							}
						}else if(code==0){
							if(listener!=null){
								listener.onRespance(false);
							}
							Toast.makeText(context, "已关注", Toast.LENGTH_SHORT).show();
						}else if(listener!=null){
							listener.onRespance(false);
						}
						
					}else if(listener!=null){
						listener.onRespance(false);
					}
				}else{
					// A null reply reports false and shows a "follow failed" toast, whichever
					// action was requested.
					if(listener != null){
						listener.onRespance(false);
					}
					Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		List<NameValuePair> params =new ArrayList<NameValuePair>();
		//判断是否为关注
		if(check){
			params.add(new BasicNameValuePair("method", "attention.userattentionadd"));
		}else{
			params.add(new BasicNameValuePair("method", "attention.userattentiondel"));
		}
		params.add(new BasicNameValuePair("patientid", patientid));
		params.add(new BasicNameValuePair("doctorid", doctorid));
		// hospitalid is sent only by this request, not by isattentioncliniclabel.
		params.add(new BasicNameValuePair("hospitalid", hospitalid));
		
		RequestAsyncTask requestTask = new RequestAsyncTask(requestListener);
		requestTask.execute(params);
		
	}

	
}
