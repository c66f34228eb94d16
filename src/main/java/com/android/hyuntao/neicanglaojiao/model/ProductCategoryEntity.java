/*
 * Carries a list of ProductCategoryModel rows as the data part of a BaseEntity reply.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * Server reply holding product categories.
 */
public class ProductCategoryEntity extends BaseEntity {

	private ArrayList<ProductCategoryModel> data;

	public ArrayList<ProductCategoryModel> getData() {
		return data;
	}
}
