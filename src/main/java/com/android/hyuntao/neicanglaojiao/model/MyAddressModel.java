/*
 * Carries one picked area: province, city and area ids, the address text and a coordinate pair.
 * All of them are settable, and the class is Serializable so it can be passed along.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.io.Serializable;

/**
 * An area picked in the address picker: region ids, its text and position.
 */
public class MyAddressModel implements Serializable {

	private String provinceId;
	private String cityId;
	private String areaId;
	private String address;
	/**
	 * Latitude and longitude stay 0.0 until their setters run; the ids and the address stay null.
	 */
	private double latitude;
	private double longitude;

	public String getProvinceId() {
		return provinceId;
	}

	/**
	 * Setters only store the value; no check ties the ids to each other or to the address text.
	 */
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
