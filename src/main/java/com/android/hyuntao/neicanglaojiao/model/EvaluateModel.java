package com.android.hyuntao.neicanglaojiao.model;

import java.io.Serializable;

/**
 * A product review: text and score (a number as text).
 */
public class EvaluateModel implements Serializable {

	private String evaluateInfo;
	/**
	 * A number as text; parsing throws on non-numeric values.
	 */
	private String evaluateScore;

	public String getEvaluateInfo() {
		return evaluateInfo;
	}

	public String getEvaluateScore() {
		return evaluateScore;
	}
}
