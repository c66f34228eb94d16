package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * Server reply holding consultations or complaints.
 */
public class FeedBackInfoEntity extends BaseEntity {

	/**
	 * There is no setter; the field is null unless a parser fills it.
	 */
	private ArrayList<FeedBackInfoModel> data;

	public ArrayList<FeedBackInfoModel> getData() {
		return data;
	}
}
