package com.android.hyuntao.neicanglaojiao.model;

/**
 * The payment method of an order.
 */
public class PaymentModel {

	/**
	 * Only the method's name is kept.
	 */
	private String name;

	public String getName() {
		return name;
	}
}
