/*
 * Carries a list of SimpleProductModel entries as the data part of a BaseEntity reply.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * Server reply holding products.
 */
public class SimpleProductEntity extends BaseEntity {

	private ArrayList<SimpleProductModel> data;

	public ArrayList<SimpleProductModel> getData() {
		return data;
	}
}
