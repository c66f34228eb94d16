package com.android.hyuntao.neicanglaojiao.adapter;

import android.content.Context;

/**
 * Product orders of a finished account order; shown the same way as the unfinished ones.
 */
public class GoodsOrderInnerOverAdapter extends GoodsOrderInnerCancelAdapter {

	public GoodsOrderInnerOverAdapter(Context context) {
		// Overrides nothing, so finished orders are drawn exactly like unfinished ones.
		super(context);
	}
}
