// Replacement for the outside library utdid (com.ta.utdid2, not served by any registry): the one
// string helper the app calls.
package com.ta.utdid2.android.utils;

/** String helper. */
public class StringUtils {

	/** True for null or "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
