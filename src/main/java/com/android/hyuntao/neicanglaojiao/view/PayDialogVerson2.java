package com.android.hyuntao.neicanglaojiao.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.hyuntao.neicanglaojiao.R;
import com.unionpay.UPPayAssistEx;

/**
 * Dialog showing a created order with a button that starts the UnionPay payment and one that closes
 * it; closing tells the listener that paying is over.
 */
public class PayDialogVerson2 extends Dialog implements View.OnClickListener {

	public interface PayListener {
		void payFinish();
	}

	/**
	 * Kept so the payment starts from the activity that opened the dialog.
	 */
	private Activity mActivity;
	private PayListener mListener;
	private String mOrderId;
	private TextView tv_title, tv_amount, tv_order, tv_time;

	public PayDialogVerson2(Activity activity) {
		super(activity);
		mActivity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pay);
		tv_title = (TextView) findViewById(R.id.tv_pay_title);
		tv_amount = (TextView) findViewById(R.id.tv_pay_amount);
		tv_order = (TextView) findViewById(R.id.tv_pay_order);
		tv_time = (TextView) findViewById(R.id.tv_pay_time);
		findViewById(R.id.bt_pay).setOnClickListener(this);
		findViewById(R.id.bt_pay_close).setOnClickListener(this);
	}

	public void setPayListener(PayListener l) {
		mListener = l;
	}

	/** Fills the dialog with the order and shows it. */
	public void setData(String realCount, String title, String orderId, String addTime) {
		// Stored before show, so a pay click always uses this order's id.
		mOrderId = orderId;
		tv_title.setText(title);
		// The amount is shown as given, with no formatting or rounding.
		tv_amount.setText("￥" + realCount + "元");
		tv_order.setText("订单号：" + orderId);
		tv_time.setText("下单时间：" + addTime);
		show();
	}

	@Override
	public void onClick(View v) {
		// Both buttons close the dialog. Only the close button calls payFinish; pay does not.
		dismiss();
		if (v.getId() == R.id.bt_pay) {
			UPPayAssistEx.startPay(mActivity, null, null, mOrderId, "01");
		} else if (mListener != null) {
			mListener.payFinish();
		}
	}
}
