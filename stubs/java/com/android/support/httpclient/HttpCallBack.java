// Replacement for the outside library com.android.support.httpclient (not served by any registry):
// the callback of one request, written from the app's callers.
package com.android.support.httpclient;

/** Answers of one request; onHttpStarted on the caller's thread, the others on the main looper. */
public interface HttpCallBack {

	void onHttpStarted();

	/** The reply parsed into the class given with the request (null for a "null" body). */
	void onHttpSuccess(Object obj);

	/** Network error, a status other than 200 or a body that is not the expected JSON. */
	void onHttpFailure(Exception e, String message);
}
