/*
 * Switches between two order lists under one tab indicator. Each tab selection, including the
 * first one made in onCreate, redraws the tabs and swaps a freshly built fragment into fl_order.
 */
package com.android.hyuntao.neicanglaojiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.hyuntao.neicanglaojiao.BaseActivity;
import com.android.hyuntao.neicanglaojiao.R;
import com.android.hyuntao.neicanglaojiao.frament.FrGoodsOrderCancel;
import com.android.hyuntao.neicanglaojiao.frament.FrGoodsOrderOver;
import com.android.hyuntao.neicanglaojiao.view.RechargeOrderIndicator;

/**
 * My orders: tab 0 lists the unfinished orders (FrGoodsOrderCancel), tab 1 the finished ones
 * (FrGoodsOrderOver). Opens on tab 0.
 */
public class ActGoodsOrder extends BaseActivity implements RechargeOrderIndicator.OnTopIndicatorListener {

	private RechargeOrderIndicator mIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_goods_order);
		setTitleName("我的订单");
		mIndicator = (RechargeOrderIndicator) findViewById(R.id.ri_order);
		mIndicator.setOnTopIndicatorListener(this);
		// Called directly so the container holds a list before any tab is tapped.
		onIndicatorSelected(0);
	}

	@Override
	public void onIndicatorSelected(int index) {
		mIndicator.setTabsDisplay(this, index);
		// Any index other than 0 shows the finished orders. Each call builds a new fragment, so a
		// tab's list starts over when the user switches back to it.
		Fragment fragment = index == 0 ? new FrGoodsOrderCancel() : new FrGoodsOrderOver();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_order, fragment).commit();
	}
}
