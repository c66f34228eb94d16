package com.android.hyuntao.neicanglaojiao;

import android.app.Application;

/**
 * The application: keeps itself for app-wide helpers and the screen width in pixels.
 */
public class BaseApplication extends Application {

	public static int mWidth;
	private static BaseApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Null until this runs, so getInstance must not be used before the application is created.
		instance = this;
		// Read once at start and never updated later, for example on rotation.
		mWidth = getResources().getDisplayMetrics().widthPixels;
	}

	public static BaseApplication getInstance() {
		return instance;
	}
}
