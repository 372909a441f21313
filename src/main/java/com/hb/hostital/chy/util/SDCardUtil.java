/*
 * External storage helpers: a mount check and a free-space check against the storage root.
 */
package com.hb.hostital.chy.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDCardUtil {
	/** 图片缓存目录 */
	public static String IMAGE_CACHE_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/hb/images/";

	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean hasEnoughSpace(long size) {
		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		// size is in bytes; StatFs.getAvailableBytes needs API level 18 or later.
		return new StatFs(dir.getPath()).getAvailableBytes() >= size;
	}
}
