/*
 * Wraps HttpURLConnection for a form POST, a plain GET and a streamed download, each opened
 * through open with the same connect and read timeouts. post and get pass the connection to read,
 * which checks the status and returns the whole body as UTF-8 text. download checks the status
 * itself, then hands each chunk to an IDownloadListener together with a percentage. check turns
 * any status other than 200 into an IOException that carries the code, disconnecting first.
 */
package com.hb.hostital.chy.http;

import com.hb.hostital.chy.common.AbstractRequestPackage;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * HTTP请求
 */
public class HB_HttpClient {
	/**
	 * In milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	/** 以表单方式POST参数，返回应答内容 */
	public static String post(String url, List<NameValuePair> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : params) {
			// Joins the pairs as name=value&name=value; a null value is sent empty, so a=1 and
			// b=null give a=1&b=.
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(pair.getValue() == null ? "" : URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			// A failed write disconnects before rethrowing, and finally still closes out.
			conn.disconnect();
			throw e;
		} finally {
			out.close();
		}
		return read(conn);
	}

	/** GET请求，返回应答内容 */
	public static String get(String url) throws IOException {
		return read(open(url));
	}

	/** 下载，数据分段交给监听 */
	public static void download(AbstractRequestPackage req, IDownloadListener listener) throws IOException {
		String url = req.getUrl();
		String params = req.getGetRequestParams();
		if (params != null && params.length() > 0) {
			// Uses & when the URL already has a query and ? otherwise, so /f?id=3 plus n=2 gives
			// /f?id=3&n=2.
			url += (url.contains("?") ? "&" : "?") + params;
		}
		HttpURLConnection conn = open(url);
		check(conn);
		int total = conn.getContentLength();
		InputStream in = conn.getInputStream();
		try {
			byte[] buffer = new byte[4096];
			int done = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				done += n;
				// The multiplication is done in long, so large files do not overflow; 2048 of 8192
				// bytes gives 25. When no length is sent, total is -1 and progress stays 0. The
				// same buffer is refilled by the next read, so the listener must copy any bytes it
				// keeps.
				listener.onProgressChanged(buffer, 0, n, total > 0 ? (int) (done * 100L / total) : 0);
			}
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static void check(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + code);
		}
	}

	private static String read(HttpURLConnection conn) throws IOException {
		check(conn);
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Decodes as UTF-8 whatever charset the response declares.
			return out.toString("UTF-8");
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	public interface IDownloadListener {
		void onProgressChanged(byte[] data, int offset, int length, int progress);
	}
}
