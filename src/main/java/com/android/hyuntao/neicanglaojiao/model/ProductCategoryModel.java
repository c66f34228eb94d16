/*
 * Holds one category's id and title as strings, with getters and setters, so it can be filled by
 * parsing or built by hand.
 */
package com.android.hyuntao.neicanglaojiao.model;

/**
 * A product category: id and title.
 */
public class ProductCategoryModel {

	private String categoryId;
	private String categoryTitle;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}
}
