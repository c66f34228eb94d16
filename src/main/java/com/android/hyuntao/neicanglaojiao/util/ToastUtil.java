/*
 * Shows short toasts. The one-argument methods use BaseApplication's instance, and the
 * two-argument one uses the given context's application context. All of them go through show,
 * which skips null or blank text; showMessage and showError(String) behave the same.
 */
package com.android.hyuntao.neicanglaojiao.util;

import android.content.Context;
import android.widget.Toast;

import com.android.hyuntao.neicanglaojiao.BaseApplication;

/**
 * Short toasts on the application context; an empty message shows nothing.
 */
public class ToastUtil {

	public static void showMessage(String msg) {
		show(BaseApplication.getInstance(), msg);
	}

	public static void showError(String msg) {
		show(BaseApplication.getInstance(), msg);
	}

	public static void showError(Context context, String msg) {
		show(context.getApplicationContext(), msg);
	}

	private static void show(Context context, String msg) {
		if (!StringUtil.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
