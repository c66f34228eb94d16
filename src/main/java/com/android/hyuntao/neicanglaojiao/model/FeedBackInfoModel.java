package com.android.hyuntao.neicanglaojiao.model;

/**
 * A consultation or complaint of the user, with the official reply.
 */
public class FeedBackInfoModel {

	private String content;
	private String addTime;
	/**
	 * Null when never filled; check it before reading the reply text.
	 */
	private FeedBackInfoReModel reply;

	public String getContent() {
		return content;
	}

	public String getAddTime() {
		return addTime;
	}

	public FeedBackInfoReModel getReply() {
		return reply;
	}
}
