/*
 * Wraps a server reply whose data is a list of account orders, beside the base message.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * Server reply holding account orders.
 */
public class AccountEntity extends BaseEntity {

	private ArrayList<AccountModel> data;

	public ArrayList<AccountModel> getData() {
		return data;
	}
}
