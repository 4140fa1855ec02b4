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
	private ArrayList<Date> visitJar = new ArrayList<Date>();

	public SeeHistory(JSONObject json) {
		if (json == null) {
			return;
		}
		showAccountId = json.optLong("showAccountId");
		name = json.optString("name");
		logo = json.optString("logo");
		gender = json.optInt("gender");
		JSONArray times = json.optJSONArray("visitJar");
		if (times != null) {
			for (int i = 0; i < times.length(); i++) {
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

	public ArrayList<Date> getVisitJar() {
		return visitJar;
	}
}
