/*
 * Serializable pair of an area and its parent area, with two ways to test whether the parent
 * matches. One test compares codes exactly; the other checks whether a given text contains the
 * parent's display name.
 */
package com.valleren.view;

import android.text.TextUtils;

import java.io.Serializable;

public class CityNode implements Serializable {

	/**
	 * 表示最小一级的城市节点
	 */
	private static final long serialVersionUID = 1454251530308203752L;

	public CityClass city;
	public CityClass parentCity;

	public CityClass getCity() {
		return city;
	}

	public CityClass getParentCity() {
		return parentCity;
	}

	/**
	 * Returns true only when both parents exist and both have non-empty codes that are equal. A
	 * null or empty code on either side gives false, even if both are empty.
	 */
	public boolean isParentSameAs(CityClass parentCity) {
		if (this.parentCity != null && parentCity != null && !TextUtils.isEmpty(this.parentCity.getCode()) && !TextUtils.isEmpty(parentCity.getCode())) {
			return this.parentCity.getCode().equals(parentCity.getCode());
		} else {
			return false;
		}

	}

	/**
	 * Uses the trimmed display name from CityClass.getName, so a parent named "广东省" yields "广东",
	 * and the text "广东省" then contains it and returns true. A null or empty value on either side
	 * gives false.
	 */
	public boolean isParentSameAs(String strParentName) {
		if (this.parentCity != null && strParentName != null && !TextUtils.isEmpty(this.parentCity.getName()) && !TextUtils.isEmpty(strParentName)) {
			return strParentName.contains(this.parentCity.getName());
		} else {
			return false;
		}

	}

	public void setCity(CityClass city) {
		this.city = city;
	}

	public void setParentCity(CityClass parentCity) {
		this.parentCity = parentCity;
	}
}
