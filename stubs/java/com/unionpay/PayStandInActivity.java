// Stand-in for the UnionPay payment service (com.unionpay, not served by any registry): a screen
// that pays nothing and always answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Payment stand-in: "返回" or back returns RESULT_OK with pay_result = "fail". */
public class PayStandInActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setPadding(pad, pad, pad, pad);
		TextView text = new TextView(this);
		text.setText("银联支付（演示）\n\n这是支付的替身页面，不会扣款，订单仍为未支付。\n订单号："
				+ getIntent().getStringExtra("orderId"));
		text.setTextSize(16);
		text.setGravity(Gravity.CENTER);
		root.addView(text);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishUnpaid();
			}
		});
		root.addView(back);
		setContentView(root);
	}

	@Override
	public void onBackPressed() {
		finishUnpaid();
	}

	private void finishUnpaid() {
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
		finish();
	}
}
