/*
 * Regex and preference helpers. matcherEmail returns true for an invalid address, and null input
 * counts as invalid.
 */
package com.hb.hostital.chy.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.regex.Pattern;

public class Utils {

	public static boolean getPatternSyntax(String regex, String input) {
		return input != null && Pattern.matches(regex, input);
	}

	/** 邮箱格式不正确时返回true */
	public static boolean matcherEmail(String email) {
		return !getPatternSyntax("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	public static SharedPreferences getSharedPreferencesValues(Context context) {
		// Every caller shares the one private preference file named hb.
		return context.getSharedPreferences("hb", Context.MODE_PRIVATE);
	}
}
