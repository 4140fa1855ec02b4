/*
 * Stores one feed item read from JSON: an account id, a name, a thumbnail icon URL, age, gender,
 * distance, two times, chat room and place fields, and a birthday flag. The JSON constructor reads
 * every key with the org.json opt getters, so a missing key gives 0, false or an empty string
 * instead of an exception. It runs only the base class's no-argument constructor, so the inherited
 * shout fields keep their defaults and only the fields declared here are filled. Address and
 * distance are overridden so they use this class's own storage.
 */
package com.valleren.feed;

import java.io.Serializable;

import org.json.JSONObject;

import com.valleren.util.CommonHelper;

public class AppearShout extends CShout implements Serializable {

	private static final long serialVersionUID = -3445279741087947725L;
	private long accountId;
	private String address;
	private int age;
	/**
	 * Read from the "ms" key, kept apart from time, which comes from "time".
	 */
	private long appearenceTime;
	private double distance;
	private String icon;
	private String name;
	private boolean self;
	private int gender;

	private int flowerCount;

	// 是否显示生日标记
	private boolean birthdayFlag = true;

	/**
	 * Taken from the "des" key; roomType comes from the "type" key and flowerCount from "num".
	 */
	private String desc;
	private int roomType;

	private int chatRoomId;
	private int poiId;
	private String chatRoomName;

	private String areaName_c;
	private long time;

	public AppearShout() {
		super();
	}

	public AppearShout(JSONObject object) {
		setAccountId(object.optLong("id"));
		setName(object.optString("name"));
		// The raw "icon" value goes through CommonHelper.getSmallThumbUrl, so icon holds the
		// converted URL, not the JSON text.
		setIcon(CommonHelper.getSmallThumbUrl(object.optString("icon")));
		setSelf(object.optBoolean("self"));
		setAge(object.optInt("age"));
		setDistance(object.optDouble("distance"));
		setAppearenceTime(object.optLong("ms"));
		setGender(object.optInt("gender"));
		setDesc(object.optString("des"));
		setFlowerCount(object.optInt("num"));
		// A missing key reads as 0 and so clears the flag, unlike the true default that the
		// no-argument constructor keeps; any non-zero value, e.g. 2, sets it.
		setBirthdayFlag(object.optInt("birthdayFlag") == 0 ? false : true);
		setRoomType(object.optInt("type"));
		setChatRoomId(object.optInt("chatRoomId"));
		setPoiId(object.optInt("poiId"));
		setChatRoomName(object.optString("chatRoomName"));
		setAreaName_c(object.optString("areaName_c"));
		setTime(object.optLong("time"));
		setAddress(object.optString("address"));

	}

	public long getAccountId() {
		return accountId;
	}

	/**
	 * Overridden together with setAddress, so both read and write this class's own field and the
	 * base class's private address is never used through an instance of this class.
	 */
	@Override
	public String getAddress() {
		return address;
	}

	public int getAge() {
		return age;
	}

	public long getAppearenceTime() {
		return appearenceTime;
	}

	public String getAreaName_c() {
		return areaName_c;
	}

	public int getChatRoomId() {
		return chatRoomId;
	}

	public String getChatRoomName() {
		return chatRoomName;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Paired with setDistance over this class's own field; after JSON parsing it is NaN when
	 * "distance" was missing, since optDouble is called here without a fallback, while the base
	 * class passes 0.
	 */
	@Override
	public double getDistance() {
		return distance;
	}

	public int getFlowerCount() {
		return flowerCount;
	}

	public int getGender() {
		return gender;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public int getPoiId() {
		return poiId;
	}

	public int getRoomType() {
		return roomType;
	}

	public long getTime() {
		return time;
	}

	public boolean isBirthdayFlag() {
		return birthdayFlag;
	}

	public boolean isSelf() {
		return self;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAppearenceTime(long appearenceTime) {
		this.appearenceTime = appearenceTime;
	}

	public void setAreaName_c(String areaName_c) {
		this.areaName_c = areaName_c;
	}

	public void setBirthdayFlag(boolean birthdayFlag) {
		this.birthdayFlag = birthdayFlag;
	}

	public void setChatRoomId(int chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	public void setChatRoomName(String chatRoomName) {
		this.chatRoomName = chatRoomName;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setFlowerCount(int flowerCount) {
		this.flowerCount = flowerCount;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPoiId(int poiId) {
		this.poiId = poiId;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
