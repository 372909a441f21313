/*
 * Static device and string helpers with no shared state.
 */
package com.hb.hostital.chy.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.hb.hostital.chy.MyApplication;

import java.util.Random;

public class AppUtil {

	public static boolean checkInternetConnection() {
		ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getFileNameFromUrl(String url) {
		// Takes the text after the last slash; a URL without a slash is returned whole, since
		// lastIndexOf gives -1.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** 随机数字，digits位 */
	public static int getRandom(int digits) {
		// For digits 4, min is 1000 and nextInt(9000) adds 0 to 8999, giving 1000 to 9999. For
		// digits below 1, min is 0 and nextInt throws.
		int min = (int) Math.pow(10, digits - 1);
		return min + new Random().nextInt(min * 9);
	}

	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
