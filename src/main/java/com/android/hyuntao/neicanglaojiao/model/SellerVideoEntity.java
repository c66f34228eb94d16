/*
 * Carries a list of SellerVideoModel entries as the data part of a BaseEntity reply.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * Server reply holding promotional videos.
 */
public class SellerVideoEntity extends BaseEntity {

	private ArrayList<SellerVideoModel> data;

	public ArrayList<SellerVideoModel> getData() {
		return data;
	}
}
