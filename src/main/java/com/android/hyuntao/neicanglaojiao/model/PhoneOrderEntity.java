package com.android.hyuntao.neicanglaojiao.model;

/**
 * Server reply holding a created phone top-up order.
 */
public class PhoneOrderEntity extends BaseEntity {

	/**
	 * Stays null when the reply holds no order object.
	 */
	private PhoneOrderMolde data;

	public PhoneOrderMolde getData() {
		return data;
	}
}
