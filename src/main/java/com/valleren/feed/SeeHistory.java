/*
 * Serializable value built from one JSON object of visitor data. Every field uses an opt getter,
 * so a missing key gives 0 or an empty string instead of throwing. A null object returns early,
 * leaving the numbers at 0, name and logo null, and visitJar empty.
 */
package com.valleren.feed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One visitor of a page or app: who visited and the times of each visit (visitJar).
 */
public class SeeHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	private long showAccountId;
	private String name;
	private String logo;
	private int gender;
	private int age;
	private int birthdayFlag;
	private ArrayList<Date> visitJar = new ArrayList<Date>();

	public SeeHistory(JSONObject json) {
		if (json == null) {
			return;
		}
		showAccountId = json.optLong("showAccountId");
		name = json.optString("name");
		logo = json.optString("logo");
		gender = json.optInt("gender");
		age = json.optInt("age");
		birthdayFlag = json.optInt("birthdayFlag");
		JSONArray times = json.optJSONArray("visitJar");
		if (times != null) {
			for (int i = 0; i < times.length(); i++) {
				// Each entry is taken as epoch milliseconds; a non-numeric entry gives 0 and so
				// becomes the epoch itself.
				visitJar.add(new Date(times.optLong(i)));
			}
		}
	}

	public long getShowAccountId() {
		return showAccountId;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public int getGender() {
		return gender;
	}

	public int getAge() {
		return age;
	}

	/** Non-zero when the visitor shows the age. */
	public int getBirthdayFlag() {
		return birthdayFlag;
	}

	/**
	 * Returns the live list, so a caller's changes alter this object.
	 */
	public ArrayList<Date> getVisitJar() {
		return visitJar;
	}
}
