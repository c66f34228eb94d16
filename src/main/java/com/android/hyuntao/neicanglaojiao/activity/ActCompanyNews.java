package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The company news screen: other screens start it; it holds nothing of its own here.
 */
public class ActCompanyNews extends BaseActivity {
}
