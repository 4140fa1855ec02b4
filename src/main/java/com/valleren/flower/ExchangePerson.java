/*
 * Holds one receiver address, filled either from a server JSON object or field by field through
 * the setters. It is Serializable so it can travel between screens in Intent extras. The JSON keys
 * differ from the field names: aid fills accountId, detail fills editAddress and isDefault fills
 * selected.
 */
package com.valleren.flower;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A receiver of exchanged goods: name, phone and postal address. The address is the full text;
 * province, city and area are its parts and editAddress the street part typed by the user.
 * selected marks the default address.
 */
public class ExchangePerson implements Serializable {

	/**
	 * A fixed value keeps the serialized form readable across builds for as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private long id;
	private long accountId;
	private String name;
	private String mobile;
	private String address;
	private String code;
	private String province;
	private String city;
	private String area;
	private String editAddress;
	private boolean selected;

	public ExchangePerson() {
	}

	/** Reads an address of the server's address list; a null object gives an empty address. */
	public ExchangePerson(JSONObject json) {
		if (json == null) {
			// A null object leaves the defaults: ids are 0, strings are null and the address is
			// not selected.
			return;
		}
		// optLong and optString do not throw; a missing key gives 0 or an empty string instead of
		// an exception.
		id = json.optLong("id");
		accountId = json.optLong("aid");
		name = json.optString("name");
		mobile = json.optString("mobile");
		address = json.optString("address");
		code = json.optString("code");
		province = json.optString("province");
		city = json.optString("city");
		area = json.optString("area");
		editAddress = json.optString("detail");
		// Only an isDefault of exactly 1 marks the default; 0, 2 or a missing key leave it
		// unselected.
		selected = json.optInt("isDefault") == 1;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getEditAddress() {
		return editAddress;
	}

	public void setEditAddress(String editAddress) {
		this.editAddress = editAddress;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
