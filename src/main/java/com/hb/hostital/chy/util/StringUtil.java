/*
 * Treats null, blank text, and the exact text "null" as empty; checkInfo turns any of these into
 * "" for display.
 */
package com.hb.hostital.chy.util;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	/** 空值显示为空串 */
	public static String checkInfo(String str) {
		return isEmpty(str) ? "" : str;
	}
}
