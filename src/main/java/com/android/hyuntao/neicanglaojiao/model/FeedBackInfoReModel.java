package com.android.hyuntao.neicanglaojiao.model;

/**
 * The official reply to a consultation or complaint.
 */
public class FeedBackInfoReModel {

	/**
	 * Only the reply text is kept.
	 */
	private String content;

	public String getContent() {
		return content;
	}
}
