package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The product search screen: a destination that the first commit only starts.
 */
public class ActSearch extends BaseActivity {
}
