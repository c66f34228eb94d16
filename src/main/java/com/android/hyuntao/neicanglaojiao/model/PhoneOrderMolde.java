package com.android.hyuntao.neicanglaojiao.model;

/**
 * A created phone top-up order: id and time.
 */
public class PhoneOrderMolde {

	private String orderId;
	/**
	 * Order time kept as the server's text, not parsed as a date.
	 */
	private String addTime;

	public String getOrderId() {
		return orderId;
	}

	public String getAddTime() {
		return addTime;
	}
}
