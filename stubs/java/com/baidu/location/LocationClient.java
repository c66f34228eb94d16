// Stand-in for a device and the Baidu location service (com.baidu.location, not served by any
// registry): reads Android's LocationManager and Geocoder instead, written from the app's callers.
package com.baidu.location;

import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Polls on the main looper (first poll at once, then every scan span) for the last known fix of
 * the GPS, else the network provider, and hands it to the listener; no fix, no call.
 */
public class LocationClient {

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private BDLocationListener mListener;
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;
	private final Runnable mPoll = new Runnable() {
		@Override
		public void run() {
			BDLocation location = readFix();
			// No fix, no call here; Baidu's client calls back even on failure, with an error code
			// in the fix.
			if (location != null && mListener != null) {
				mListener.onReceiveLocation(location);
			}
			if (mStarted && mOption.mScanSpan > 0) {
				mHandler.postDelayed(this, mOption.mScanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		mContext = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListener = listener;
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		mStarted = true;
		mHandler.removeCallbacks(mPoll);
		mHandler.post(mPoll);
	}

	public void stop() {
		mStarted = false;
		mHandler.removeCallbacks(mPoll);
	}

	private BDLocation readFix() {
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		try {
			fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (fix == null) {
				fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			// no permission: no fix
		}
		if (fix == null) {
			return null;
		}
		String province = null, city = null;
		if (mOption.mNeedAddress) {
			try {
				List<Address> list = new Geocoder(mContext).getFromLocation(fix.getLatitude(),
						fix.getLongitude(), 1);
				if (list != null && !list.isEmpty()) {
					province = list.get(0).getAdminArea();
					city = list.get(0).getLocality();
				}
			} catch (Exception e) {
				// no geocoder answer: a fix without an address
			}
		}
		return new BDLocation(fix.getLatitude(), fix.getLongitude(), province, city);
	}
}
