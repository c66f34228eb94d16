package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The company news screen: a destination that the first commit only starts.
 */
public class ActCompanyNews extends BaseActivity {
}
