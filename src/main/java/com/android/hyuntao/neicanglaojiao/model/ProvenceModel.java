package com.android.hyuntao.neicanglaojiao.model;

/**
 * Server ids of a province and a city found by their names.
 */
public class ProvenceModel {

	/**
	 * Ids stay text as the server sends them; nothing here parses them.
	 */
	private String provinceId;
	private String cityId;

	public String getProvinceId() {
		return provinceId;
	}

	public String getCityId() {
		return cityId;
	}
}
