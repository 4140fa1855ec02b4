/*
 * Builds a serializable profile entry from a JSON object: the constructor reads each key once, and
 * the getters return the stored values unchanged, except getDes, which swaps an empty or marker
 * description for a fixed default text.
 */
package com.valleren.lx.isyou.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Lucky implements Serializable {

	private int topic;
	private int age;
	private int aid;
	private int gender;
	private int birthdayFlag;
	private double distance;
	private String logo;
	private String des;
    private String name;

    public Lucky(JSONObject json) {
    	topic = json.optInt("topic");
    	age = json.optInt("age");
    	// Missing or non-numeric keys fall back to 0 through optInt, except birthdayFlag, which
    	// falls back to 1.
    	birthdayFlag = json.optInt("birthdayFlag", 1);
    	gender = json.optInt("gender");
    	aid = json.optInt("aid");
    	// A missing or non-numeric distance becomes -1, which keeps it apart from a real distance
    	// of 0.
    	distance = json.optDouble("distance", -1);
    	logo = json.optString("logo");
    	des = json.optString("des");
    	name = json.optString("name");
    }

	public int getAge() {
		return age;
	}
	public int getAid() {
		return aid;
	}
	public int getBirthdayFlag() {
		return birthdayFlag;
	}
	public String getDes() {
		// An empty des, as stored for a missing key, and the fixed marker text both give the
		// default text; any other value, including a null set through setDes, is returned as is.
		return "".equals(des) || "未填写".equals(des) ? "暂时还没有签名" : des;
	}
	public double getDistance() {
		return distance;
	}
	public int getGender() {
		return gender;
	}
	public String getLogo() {
		return logo;
	}
	public String getName() {
		return name;
	}
	public int getTopic() {
		return topic;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}
	public void setBirthdayFlag(int birthdayFlag) {
		this.birthdayFlag = birthdayFlag;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTopic(int topic) {
		this.topic = topic;
	}

}
