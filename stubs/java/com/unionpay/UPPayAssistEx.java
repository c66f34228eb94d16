// Stand-in for the UnionPay payment service (com.unionpay, not served by any registry): starts
// PayStandInActivity, which pays nothing.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/** Starts the payment stand-in for result (request code 10). */
public class UPPayAssistEx {

	public static int startPay(Activity activity, String spId, String sysProvider, String orderId,
			String mode) {
		Intent intent = new Intent(activity, PayStandInActivity.class);
		intent.putExtra("orderId", orderId);
		activity.startActivityForResult(intent, 10);
		return 0;
	}
}
