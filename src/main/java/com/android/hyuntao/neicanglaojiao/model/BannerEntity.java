package com.android.hyuntao.neicanglaojiao.model;

import java.util.ArrayList;

/**
 * Server reply holding home banners.
 */
public class BannerEntity extends BaseEntity {

	/**
	 * There is no setter; the field is null unless a parser fills it.
	 */
	private ArrayList<BannerModel> data;

	public ArrayList<BannerModel> getData() {
		return data;
	}
}
