package com.android.hyuntao.neicanglaojiao.activity;

import com.android.hyuntao.neicanglaojiao.BaseActivity;

/**
 * The write-a-question screen: a destination that the first commit only starts.
 */
public class ActSendConsult extends BaseActivity {
}
