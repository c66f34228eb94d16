package com.android.hyuntao.neicanglaojiao.listener;

/**
 * Told when the data shown by a list has changed.
 */
public interface DataChangedListener {
	/**
	 * Carries no data; the listener reads the current state itself.
	 */
	void notifyData();
}
