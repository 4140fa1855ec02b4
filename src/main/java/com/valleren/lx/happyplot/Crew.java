/*
 * Serializable record of one crew member, filled from a JSON object through optLong, optString and
 * optInt, so a missing key yields 0 or an empty string instead of throwing; only age has a setter.
 */
package com.valleren.lx.happyplot;

import java.io.Serializable;

import org.json.JSONObject;

public class Crew implements Serializable {

	private long id;
	
	private String name;
	
	private String logo;
	
	private int gender;
	
	private int age;

	public Crew(JSONObject json) {
		id = json.optLong("id");
		name = json.optString("name");
		logo = json.optString("logo");
		gender = json.optInt("gender");
		age = json.optInt("age");
	}

	public int getAge() {
		return age;
	}
	
	public int getGender() {
		return gender;
	}
	public long getId() {
		return id;
	}
	public String getLogo() {
		return logo;
	}
	public String getName() {
		return name;
	}
	
	public void setAge(int age) {
		this.age = age;
	}
}
