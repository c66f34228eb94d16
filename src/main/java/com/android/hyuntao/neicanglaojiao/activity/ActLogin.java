package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The login screen: other screens start it; it holds nothing of its own here.
 */
public class ActLogin extends BaseActivity {
}
