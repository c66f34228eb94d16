package com.android.hyuntao.neicanglaojiao.activity;

import android.os.Bundle;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.frament.FrHome;

/**
 * The launcher: hosts the home list (FrHome).
 */
public class ActMain extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		// After a re-creation the fragment manager brings the fragment back by itself.
		if (savedInstanceState == null) {
			// Adding again after re-creation would put a second FrHome over the restored one.
			getSupportFragmentManager().beginTransaction().add(R.id.fl_main, new FrHome()).commit();
		}
	}
}
