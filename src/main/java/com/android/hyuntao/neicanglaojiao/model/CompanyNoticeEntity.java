/*
 * Wraps a server reply whose data is a list of company notices, beside the base message.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * Server reply holding company notices.
 */
public class CompanyNoticeEntity extends BaseEntity {

	private ArrayList<CompanyNoticeModel> data;

	public ArrayList<CompanyNoticeModel> getData() {
		return data;
	}
}
