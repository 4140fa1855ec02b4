/*
 * Holds one person entry of the nearby list and builds it from a JSON object in a server response.
 * fromJson fills every field through the optional getters of org.json, so a missing or mistyped
 * key never throws; the field gets the getter's fallback instead. Only some fields have getters.
 * NearbyListAdapter reads the name, icon, self flag, gender, signature, age, birthday flag, count,
 * distance, type and chat-room name.
 */
package com.valleren.lx.help.nearby;

import org.json.JSONObject;

public class NearbyPerson {

	private long id;
	private String name;
	private String icon;
	private boolean self;
	private int age;
	private double distance;
	private int gender;
	private int type;
	private String chatRoomName;
	private int chatRoomId;
	private String areaName;
	private int poiId;
	private long ms;
	private long time;
	private String desc;
	private int num;
	/**
	 * Starts true, but fromJson always overwrites it, so only instances built without fromJson
	 * keep this default.
	 */
	private boolean birthdayFlag=true;

	public static NearbyPerson fromJson(JSONObject o) {

		NearbyPerson person = new NearbyPerson();
		// Missing keys give 0 for numbers, false for booleans, an empty string for text and NaN
		// for the distance.
		person.setId(o.optLong("id"));
		person.setName(o.optString("name"));
		person.setIcon(o.optString("icon"));
		person.setSelf(o.optBoolean("self"));
		person.setAge(o.optInt("age"));
		person.setDistance(o.optDouble("distance"));
		person.setMs(o.optLong("ms"));
		person.setGender(o.optInt("gender"));
		// The signature is read from the key "des", not "desc".
		person.setDesc(o.optString("des"));
		person.setNum(o.optInt("num"));
		// Sent as a number: any nonzero value means true, and a missing key reads as 0 and
		// therefore false.
		person.setBirthdayFlag(o.optInt("birthdayFlag")!=0);
		person.setType(o.optInt("type"));
		person.setChatRoomId(o.optInt("chatRoomId"));
		person.setPoiId(o.optInt("poiId"));
		person.setChatRoomName(o.optString("chatRoomName"));
		person.setAreaName(o.optString("areaName_c"));
		person.setTime(o.optLong("time"));
		person.setAreaName(o.optString("address"));
		return person;
	}

	public int getGender() {
		return gender;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

	public double getDistance() {
		return distance;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setMs(long ms) {
		this.ms = ms;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setBirthdayFlag(boolean birthdayFlag) {
		this.birthdayFlag = birthdayFlag;
	}

	public int getAge() {
		return age;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isSelf() {
		return self;
	}

	public String getIcon() {
		return icon;
	}

	public void setChatRoomId(int chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	public void setChatRoomName(String chatRoomName) {
		this.chatRoomName = chatRoomName;
	}

	public String getName() {
		return name;
	}

	public void setPoiId(int poiId) {
		this.poiId = poiId;
	}

	public long getId() {
		return id;
	}

	public String getDesc() {
		return desc;
	}

	public int getNum() {
		return num;
	}

	public boolean isBirthdayFlag() {
		return birthdayFlag;
	}

	public int getType() {
		return type;
	}

	public String getChatRoomName() {
		return chatRoomName;
	}

}
