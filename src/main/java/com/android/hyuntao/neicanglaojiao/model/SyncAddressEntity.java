/*
 * Carries a list of SyncAddressModel regions as the data part of a BaseEntity reply.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * Server reply holding address regions.
 */
public class SyncAddressEntity extends BaseEntity {

	private ArrayList<SyncAddressModel> data;

	public ArrayList<SyncAddressModel> getData() {
		return data;
	}
}
