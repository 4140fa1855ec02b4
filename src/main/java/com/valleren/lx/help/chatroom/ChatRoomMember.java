/*
 * Holds one member's id, name, logo and gender, read once in the constructor and never changed
 * afterwards.
 */
package com.valleren.lx.help.chatroom;

import org.json.JSONObject;

/**
 * One member of a chat room, built from an entry of the "in", "wait" or "observe" arrays of the
 * all-persons reply. Missing keys keep the opt* defaults.
 */
public class ChatRoomMember {

	private long userId;
	private String name;
	private String logo;
	private int gender;

	/**
	 * For a missing key, optLong and optInt give 0 and optString gives an empty string, so no
	 * getter returns null.
	 */
	public ChatRoomMember(JSONObject js) {
		userId = js.optLong("id");
		name = js.optString("name");
		logo = js.optString("logo");
		gender = js.optInt("gender");
	}

	public long getUserId() {
		return userId;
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
}
