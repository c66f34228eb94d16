package com.android.hyuntao.neicanglaojiao.model;

/**
 * Server reply holding a phone top-up quote.
 */
public class PhoneEntity extends BaseEntity {

	/**
	 * A single quote, not a list like the other replies.
	 */
	private PhoneModel data;

	public PhoneModel getData() {
		return data;
	}
}
