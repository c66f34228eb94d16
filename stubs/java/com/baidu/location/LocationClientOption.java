// Stand-in for the Baidu location service (com.baidu.location, not served by any registry):
// the options of a LocationClient, written from the app's callers.
package com.baidu.location;

/** Options: polling period in ms (0 = one poll) and whether to look up province and city. */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode mMode = LocationMode.Hight_Accuracy;
	String mCoorType;
	int mScanSpan;
	boolean mNeedAddress;

	public void setLocationMode(LocationMode mode) {
		mMode = mode;
	}

	/** Kept but unused: the stand-in hands back Android's WGS84 coordinates. */
	public void setCoorType(String coorType) {
		mCoorType = coorType;
	}

	/**
	 * Any positive span repeats here; Baidu needs 1000 ms.
	 */
	public void setScanSpan(int scanSpan) {
		mScanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		mNeedAddress = needAddress;
	}
}
