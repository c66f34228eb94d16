// Stand-in for the Baidu location service (com.baidu.location, not served by any registry):
// the listener that receives fixes, written from the app's callers.
package com.baidu.location;

/** Receives the fixes of a LocationClient on the main looper. */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
