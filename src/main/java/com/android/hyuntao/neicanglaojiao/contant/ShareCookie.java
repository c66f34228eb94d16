/*
 * Reads the login token from private preferences and counts the user as logged in when
 * StringUtil.isEmpty says the token is not empty.
 */
package com.android.hyuntao.neicanglaojiao.contant;

import android.content.Context;

import com.android.hyuntao.neicanglaojiao.BaseApplication;
import com.android.hyuntao.neicanglaojiao.util.StringUtil;

/**
 * The login token kept in the app's "share_cookie" preferences.
 */
public class ShareCookie {

	public static String getToken() {
		// Needs BaseApplication.onCreate to have set the instance. A missing token reads as "".
		return BaseApplication.getInstance().getSharedPreferences("share_cookie", Context.MODE_PRIVATE)
				.getString("token", "");
	}

	public static boolean isLoginAuth() {
		return !StringUtil.isEmpty(getToken());
	}
}
