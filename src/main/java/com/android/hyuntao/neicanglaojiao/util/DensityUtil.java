/*
 * Converts dp to whole pixels by the context's density, rounding to nearest: 3dp at density 1.5 is
 * 4.5, plus 0.5 is 5.0, which casts to 5.
 */
package com.android.hyuntao.neicanglaojiao.util;

import android.content.Context;

/**
 * Converts dp to pixels.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
