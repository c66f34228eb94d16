package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The top-up order list screen: other screens start it; it holds nothing of its own here.
 */
public class ActRechargeOrder extends BaseActivity {
}
