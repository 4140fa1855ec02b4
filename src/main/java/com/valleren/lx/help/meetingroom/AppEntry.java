/*
 * Serializable value built from one JSON object; parseList turns a whole server answer into the
 * list of entries the meeting room hall shows.
 */
package com.valleren.lx.help.meetingroom;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A sub-application of an app category as the server lists it: for the meeting rooms, a room
 * type (its appType and name).
 */
public class AppEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	private long appType;
	private String appName;
	private String logo;

	public AppEntry(JSONObject json) {
		// The opt getters never throw: a missing appType becomes 0 and a missing string becomes an
		// empty string.
		appType = json.optLong("appType");
		appName = json.optString("appName");
		logo = json.optString("logo");
	}

	/** The entries of an answer ({"s":1,"data":[...]}); null when the call failed. */
	static ArrayList<AppEntry> parseList(String result) {
		JSONObject json = RoomApi.parse(result);
		// Any status other than 1, a missing s included, gives null, which AppListLoadCallback
		// treats as nothing to post.
		if (json.optInt("s") != 1) {
			return null;
		}
		ArrayList<AppEntry> apps = new ArrayList<AppEntry>();
		JSONArray data = json.optJSONArray("data");
		// A missing data array gives an empty list rather than null, so callers can tell a
		// successful empty answer from a failure.
		for (int i = 0; data != null && i < data.length(); i++) {
			apps.add(new AppEntry(data.optJSONObject(i)));
		}
		return apps;
	}

	public long getAppType() {
		return appType;
	}

	public String getAppName() {
		return appName;
	}

	public String getLogo() {
		return logo;
	}
}
