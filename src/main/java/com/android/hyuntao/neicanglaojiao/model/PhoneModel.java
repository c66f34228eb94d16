package com.android.hyuntao.neicanglaojiao.model;

/**
 * A phone top-up quote: the number's carrier type, city and the real price.
 */
public class PhoneModel {

	private String type;
	private String city;
	/**
	 * Price kept as text; nothing in this class parses it.
	 */
	private String realCount;

	public String getType() {
		return type;
	}

	public String getCity() {
		return city;
	}

	public String getRealCount() {
		return realCount;
	}
}
