package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The product detail screen: other screens start it; it holds nothing of its own here.
 */
public class ActGoodsDetail extends BaseActivity {
}
