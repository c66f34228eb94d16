/*
 * Holds a notice's title, content and push time as text. It is Serializable, so it can be passed
 * between screens.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.io.Serializable;

/**
 * A company notice.
 */
public class CompanyNoticeModel implements Serializable {

	private String title;
	private String content;
	private String pushTime;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPushTime() {
		return pushTime;
	}
}
