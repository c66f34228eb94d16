package com.android.hyuntao.neicanglaojiao.util;

/**
 * String checks.
 */
public class StringUtil {

	/** True for null, "" and blank text. */
	public static boolean isEmpty(String str) {
		// trim drops only characters up to U+0020, so a full-width space counts as text.
		return str == null || str.trim().length() == 0;
	}

	/** The text, or "" for null. */
	public static String getDefaultString(String str) {
		return str == null ? "" : str;
	}
}
