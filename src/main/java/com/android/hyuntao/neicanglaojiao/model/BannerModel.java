package com.android.hyuntao.neicanglaojiao.model;

/**
 * A home banner: image URL, type (1 product, 2 web page, 4 group buy) and its target.
 */
public class BannerModel {

	private String imgUrl;
	/**
	 * Held as text, so compare with "1", "2" or "4", not with numbers.
	 */
	private String bannerType;
	private String uniqueId;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBannerType() {
		return bannerType;
	}

	public String getUniqueId() {
		return uniqueId;
	}
}
