// Replacement for the outside library com.android.support.httpclient (not served by any registry):
// the request parameters, written from the app's callers.
package com.android.support.httpclient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters in the order they were put; a null value is not sent. */
public class HttpParams {

	private final LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();

	/** The signing text, taken from the setting shop.sign (no key ships with the app). */
	public static String getEncrypt() {
		return System.getProperty("shop.sign", "");
	}

	public void put(String key, String value) {
		if (value != null) {
			mParams.put(key, value);
		}
	}

	public void put(String key, int value) {
		mParams.put(key, String.valueOf(value));
	}

	public void put(String key, double value) {
		mParams.put(key, String.valueOf(value));
	}

	/** The parameters as key=value&amp;... URL-encoded in UTF-8. */
	String encode() throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : mParams.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}
}
