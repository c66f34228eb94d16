/*
 * Holds a product's id, name and image URL as read-only strings. It is Serializable, so it can be
 * put into an Intent or Bundle as an extra.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.io.Serializable;

/**
 * A product: id, name and image URL.
 */
public class SimpleProductModel implements Serializable {

	private String productId;
	private String productName;
	private String productImage;

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductImage() {
		return productImage;
	}
}
