/*
 * Holds one delivery address: recipient, phone, street, and the province, city and section, each
 * as an id and a display name. It has getters only and is Serializable, so it can travel in an
 * Intent or Bundle.
 */
package com.android.hyuntao.neicanglaojiao.model;

import java.io.Serializable;

/**
 * A delivery address of the user; isDefault is 1 for the default one.
 */
public class AddressModel implements Serializable {

	private String addressId;
	private String shipName;
	private String phoneNumber;
	private String street;
	private String provinceId;
	private String provinceName;
	private String cityId;
	private String cityName;
	private String sectionId;
	private String sectionName;
	/**
	 * Kept as a plain int; nothing in this class checks its value.
	 */
	private int isDefault;

	public String getAddressId() {
		return addressId;
	}

	public String getShipName() {
		return shipName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getStreet() {
		return street;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public int getIsDefault() {
		return isDefault;
	}
}
