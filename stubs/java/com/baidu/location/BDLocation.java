// Stand-in for the Baidu location service (com.baidu.location, not served by any registry):
// one fix, written from the app's callers.
package com.baidu.location;

/** A fix: coordinates and, when asked for, province and city (null when unknown). */
public class BDLocation {

	private final double mLatitude, mLongitude;
	private final String mProvince, mCity;

	public BDLocation(double latitude, double longitude, String province, String city) {
		mLatitude = latitude;
		mLongitude = longitude;
		mProvince = province;
		mCity = city;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public String getProvince() {
		return mProvince;
	}

	public String getCity() {
		return mCity;
	}
}
