/*
 * Posts one list of name-value pairs on a background thread and passes the reply body to the
 * listener on the UI thread. Any exception, including a network failure, becomes a null result, so
 * listeners must handle null or empty.
 */
package com.hb.hostital.chy.util;

import android.os.AsyncTask;

import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.http.HB_HttpClient;
import com.hb.hostital.chy.util.log.LogData;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * 后台发送请求，结果（失败时为null）在界面线程交给监听
 */
public class RequestAsyncTask extends AsyncTask<List<NameValuePair>, Void, String> {
	private static final String TAG = "RequestAsyncTask";
	private RequestListener listener;
	/** 接口地址，为null时使用默认接口 */
	private String host;

	public RequestAsyncTask(RequestListener listener) {
		this(listener, null);
	}

	public RequestAsyncTask(RequestListener listener, String host) {
		this.listener = listener;
		this.host = host;
	}

	@Override
	protected String doInBackground(List<NameValuePair>... params) {
		// With the one-argument constructor host is null and Constant.host plus SERVICE_PATH is
		// used; a given host replaces the whole URL.
		String url = host == null ? Constant.host + Constant.SERVICE_PATH : host;
		LogData.e(TAG, "request " + params[0]);
		try {
			String result = HB_HttpClient.post(url, params[0]);
			LogData.e(TAG, "result " + result);
			return result;
		} catch (Exception e) {
			LogData.e(TAG, "respanse error " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (listener != null) {
			listener.listener(result);
		}
	}

	public interface RequestListener {
		void listener(String result);
	}
}
