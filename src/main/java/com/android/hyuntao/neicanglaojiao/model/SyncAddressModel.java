package com.android.hyuntao.neicanglaojiao.model;

/**
 * A region of the address tree: id, name and whether it has sub-regions.
 */
public class SyncAddressModel {

	private String addressId;
	private String name;
	/**
	 * False when absent from the reply, so the region counts as a leaf.
	 */
	private boolean hasChild;

	public String getAddressId() {
		return addressId;
	}

	public String getName() {
		return name;
	}

	public boolean isHasChild() {
		return hasChild;
	}
}
