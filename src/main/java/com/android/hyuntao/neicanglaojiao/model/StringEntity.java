package com.android.hyuntao.neicanglaojiao.model;

/**
 * Server reply holding a text (HTML).
 */
public class StringEntity extends BaseEntity {

	/**
	 * Null when the reply has no text; nothing here escapes or checks it.
	 */
	private String data;

	public String getData() {
		return data;
	}
}
