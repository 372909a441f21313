/*
 * Like RequestAsyncTask but sends a GET. execute takes the pair list and then a method string,
 * builds Constant.host + PATH + method + "Data=" + the URL-encoded Data value, and passes the
 * reply or null to the listener on the UI thread.
 */
package com.hb.hostital.chy.util;

import android.os.AsyncTask;

import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.http.HB_HttpClient;
import com.hb.hostital.chy.util.log.LogData;

import org.apache.http.NameValuePair;

import java.net.URLEncoder;
import java.util.List;

/**
 * 智能排队接口请求：GET 排队服务器 /publish/wapapi/ + 方法 + Data=参数，
 * 结果（失败时为null）在界面线程交给监听
 */
public class RequestAsyncTaskclear extends AsyncTask<Object, Void, String> {
	private static final String TAG = "RequestAsyncTaskclear";
	/** 排队接口路径 */
	private static final String PATH = "/publish/wapapi/";
	private RequestListenerclear listener;

	public RequestAsyncTaskclear(RequestListenerclear listener) {
		this.listener = listener;
	}

	/**
	 * @param params[0] List&lt;NameValuePair&gt;，只含 Data=值
	 * @param params[1] 方法，如 "Find?"、"Groups?"、"Queues?"、"QueueCount?"
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected String doInBackground(Object... params) {
		try {
			// Arguments of the wrong type or count throw here, and the catch below turns that into
			// a null result.
			List<NameValuePair> list = (List<NameValuePair>) params[0];
			String method = (String) params[1];
			// Without a Data pair the request carries an empty Data=; when there are several Data
			// pairs, the last non-null one wins.
			String data = "";
			for (NameValuePair pair : list) {
				if ("Data".equals(pair.getName()) && pair.getValue() != null) {
					data = pair.getValue();
				}
			}
			// Nothing is inserted between method and Data=, so the method string must end with its
			// own separator, as "Find?" does.
			String url = Constant.host + PATH + method + "Data="
					+ URLEncoder.encode(data, "UTF-8");
			LogData.e(TAG, "request " + url);
			String result = HB_HttpClient.get(url);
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

	public interface RequestListenerclear {
		void listener(String result);
	}
}
