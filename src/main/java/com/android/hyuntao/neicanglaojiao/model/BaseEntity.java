package com.android.hyuntao.neicanglaojiao.model;

/**
 * Base of the server replies: the message that comes with each.
 */
public class BaseEntity {

	/**
	 * Null when unset; there is no setter.
	 */
	private String message;

	public String getMessage() {
		return message;
	}
}
