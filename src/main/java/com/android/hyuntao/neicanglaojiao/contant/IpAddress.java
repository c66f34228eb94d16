package com.android.hyuntao.neicanglaojiao.contant;

/**
 * Addresses of the shop's server; the base comes from the "shop.server" system property.
 */
public class IpAddress {

	public static String getUrl(String path) {
		// Falls back to a local default when the property is unset; path is appended with no
		// separator added.
		return System.getProperty("shop.server", "http://127.0.0.1:8080") + path;
	}
}
