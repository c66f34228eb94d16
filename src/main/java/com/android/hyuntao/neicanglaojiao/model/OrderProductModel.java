package com.android.hyuntao.neicanglaojiao.model;

import java.io.Serializable;

/**
 * A product in an order, with its review when it has one.
 */
public class OrderProductModel implements Serializable {

	/**
	 * Can be null; GoodsOrderInnerCancelAdapter skips such products.
	 */
	private SimpleProductModel simpleProduct;
	/**
	 * Null for a product without a review.
	 */
	private EvaluateModel evaluateModel;

	public SimpleProductModel getSimpleProduct() {
		return simpleProduct;
	}

	public EvaluateModel getEvaluateModel() {
		return evaluateModel;
	}
}
