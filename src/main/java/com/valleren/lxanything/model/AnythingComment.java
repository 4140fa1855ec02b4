/*
 * Comment subtype that also reads the shout id from the top level of the JSON. From a nested
 * "extJson" object it reads the location, the display flags, a status and an id. The setters only
 * overwrite these parsed values.
 */
package com.valleren.lxanything.model;

import com.valleren.feed.Comment;

import org.json.JSONObject;

public class AnythingComment  extends Comment {

	private static final long serialVersionUID = 1L;
	
	private long	mshoutI;
	private int disFlag;
	private int addressFlag;			//是否显示地址
	
	private	int		status;
	
	
	/**
	 * 经度
	 */
	
	private long anythinglng;
	/**
	 * 纬度
	 */
	
	private long anythinglat;
	
	private String  address;//地址
	
	private long areaCode;//区域值
	
	private long anything_Aid;//付出ai的id
	
	private String address_c;//地址的中文名称
	
	
	public AnythingComment() {
		super();
	}

	public AnythingComment(JSONObject obj) {
		super(obj);
		mshoutI = obj.optLong("mShoutId");
		// obj must contain an "extJson" object. Otherwise optJSONObject yields null and the next
		// line throws.
		JSONObject extJson=obj.optJSONObject("extJson");
		disFlag=extJson.optInt("showDistanceFlag");
		addressFlag=extJson.optInt("showAddressFlag");
		status=extJson.optInt("status");
		address=extJson.optString("address");
		address_c=extJson.optString("areaName_c");
		// optLong keeps only the integer part of a numeric coordinate, so 116.39 is stored as 116.
		// Missing numeric keys give 0 and missing strings give "".
		anythinglng=extJson.optLong("lng");
		anythinglat=extJson.optLong("lat");
		areaCode=extJson.optLong("areaCode");
		// This id is read from the "leifeng_Aid" key, not from a key matching the field name.
		anything_Aid=extJson.optLong("leifeng_Aid");
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAddress() {
		return address;
	}

	public int getAddressFlag() {
		return addressFlag;
	}

	public String getAddress_c() {
		return address_c;
	}

	public long getAnything_Aid() {
		return anything_Aid;
	}

	public long getAnythinglat() {
		return anythinglat;
	}

	public long getAnythinglng() {
		return anythinglng;
	}

	public long getAreaCode() {
		return areaCode;
	}

	public int getDisFlag() {
		return disFlag;
	}

	public long getMshoutI() {
		return mshoutI;
	}

	public int getStatus() {
		return status;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressFlag(int addressFlag) {
		this.addressFlag = addressFlag;
	}

	public void setAddress_c(String address_c) {
		this.address_c = address_c;
	}

	public void setAnything_Aid(long anything_Aid) {
		this.anything_Aid = anything_Aid;
	}

	public void setAnythinglat(long anythinglat) {
		this.anythinglat = anythinglat;
	}

	public void setAnythinglng(long anythinglng) {
		this.anythinglng = anythinglng;
	}

	public void setAreaCode(long areaCode) {
		this.areaCode = areaCode;
	}

	public void setDisFlag(int disFlag) {
		this.disFlag = disFlag;
	}

	public void setMshoutI(long mshoutI) {
		this.mshoutI = mshoutI;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
