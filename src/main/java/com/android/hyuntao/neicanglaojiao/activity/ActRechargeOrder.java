package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The top-up order list screen: a destination that the first commit only starts.
 */
public class ActRechargeOrder extends BaseActivity {
}
