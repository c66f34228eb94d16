package com.android.hyuntao.neicanglaojiao.model;

/**
 * A promotional video: title, thumbnail URL and video URL.
 */
public class SellerVideoModel {

	private String title;
	/**
	 * ImageLoader ignores an empty URL, so the view keeps whatever it shows.
	 */
	private String imgUrl;
	private String videoUrl;

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
}
