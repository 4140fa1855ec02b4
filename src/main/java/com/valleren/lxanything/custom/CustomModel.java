/*
 * Holds one scene as read from a server JSON object and travels between screens as a Serializable
 * extra. The constructor maps the server keys onto fields, and the setters let the edit screen
 * write changes back before a modify request. Missing keys fall back to the org.json defaults: 0
 * for numbers, NaN for lat and lng, and an empty string for text.
 */
package com.valleren.lxanything.custom;

import com.valleren.util.CommonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class CustomModel implements Serializable {

	private static final long serialVersionUID = -3828675268807300187L;

	private long appType;
	private long mType;
	private double lat;
	private double lng;
	/**
	 * 1 marks a private scene and 2 a non-private one, as the edit and member screens use it.
	 */
	private int limittype;
	private String logo;
	private String name;
	private String tag;
	private String content;
	private int memberNum;
	private long createAccountId;
	/**
	 * Not read from JSON; it is set only through its setter.
	 */
	private String groupPersonAids;

	public CustomModel(JSONObject json) {
		appType = json.optLong("appType");
		mType = json.optLong("mType");
		lat = json.optDouble("lat");
		lng = json.optDouble("lng");
		// The server's "isPrivate" value is stored as limittype.
		limittype = json.optInt("isPrivate");
		// Relative logo paths are expanded to full URLs here, so getLogo returns the expanded
		// form.
		logo = CommonHelper.getImageFullUrl(json.optString("logo"));
		name = json.optString("name");
		tag = json.optString("tag");
		content = json.optString("content");
		memberNum = json.optInt("memberNum");
		// "createId" holds the creator's account id, which is compared with the logged-in account
		// to decide ownership.
		createAccountId = json.optLong("createId");
	}

	public long getAppType() {
		return appType;
	}

	public String getContent() {
		return content;
	}

	public long getCreateAccountId() {
		return createAccountId;
	}

	public String getGroupPersonAids() {
		return groupPersonAids;
	}

	public double getLat() {
		return lat;
	}

	public int getLimittype() {
		return limittype;
	}

	public double getLng() {
		return lng;
	}

	public String getLogo() {
		return logo;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}

	public long getmType() {
		return mType;
	}

	public void setAppType(long appType) {
		this.appType = appType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateAccountId(long createAccountId) {
		this.createAccountId = createAccountId;
	}

	public void setGroupPersonAids(String groupPersonAids) {
		this.groupPersonAids = groupPersonAids;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLimittype(int limittype) {
		this.limittype = limittype;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setmType(long mType) {
		this.mType = mType;
	}

}
