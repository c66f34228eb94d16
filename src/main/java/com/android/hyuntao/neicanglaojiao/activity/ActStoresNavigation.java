package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The store navigation screen: a destination that the first commit only starts.
 */
public class ActStoresNavigation extends BaseActivity {
}
