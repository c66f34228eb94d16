package com.android.hyuntao.neicanglaojiao.model;

/**
 * Server reply holding province and city ids.
 */
public class ProvenceEntity extends BaseEntity {

	/**
	 * Null when the reply carries no province and city ids.
	 */
	private ProvenceModel data;

	public ProvenceModel getData() {
		return data;
	}
}
