package com.android.hyuntao.neicanglaojiao.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product order: its id and the products in it.
 */
public class SimpleProductOrderModel implements Serializable {

	private String orderId;
	/**
	 * Writing this object needs OrderProductModel to be Serializable as well.
	 */
	private ArrayList<OrderProductModel> orderProducts;

	public String getOrderId() {
		return orderId;
	}

	public ArrayList<OrderProductModel> getOrderProducts() {
		return orderProducts;
	}
}
