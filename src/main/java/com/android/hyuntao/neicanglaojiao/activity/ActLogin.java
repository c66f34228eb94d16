package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The login screen: a destination that the first commit only starts.
 */
public class ActLogin extends BaseActivity {
}
