package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The product detail screen: a destination that the first commit only starts.
 */
public class ActGoodsDetail extends BaseActivity {
}
