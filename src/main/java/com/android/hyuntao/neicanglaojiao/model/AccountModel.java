/*
 * Holds one account order behind getters only; nothing in this class sets the fields.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * An account order: number, time, price, product count, payment and its product orders.
 */
public class AccountModel {

	private String accountNum;
	private String createTime;
	/**
	 * The price is kept as text, so no arithmetic is done on it here; productNum below is the only
	 * numeric count.
	 */
	private String totalPrice;
	private int productNum;
	private PaymentModel paymentModel;
	private ArrayList<SimpleProductOrderModel> productOrders;

	public String getAccountNum() {
		return accountNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public int getProductNum() {
		return productNum;
	}

	public PaymentModel getPaymentModel() {
		return paymentModel;
	}

	public ArrayList<SimpleProductOrderModel> getProductOrders() {
		return productOrders;
	}
}
