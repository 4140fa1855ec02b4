/*
 * Holds the query for the online-member endpoint. Setters fill the fields, then execute or load
 * posts them all; execute only calls load, so both send the same six parameters. A field that was
 * never set is sent as 0, and the type comes from the constructor and cannot change.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;

import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * Loads the members present in a room: all of them by gender and order (execute), or a page of
 * them from an offset for the kick list (load).
 */
public class OnlineMemberRequest {
	private final Context context;
	private final int type;
	private int gender;
	private int sortOrder;
	private long roomId;
	private int position;
	private int offset;

	public OnlineMemberRequest(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void execute(RequestListener listener) {
		load(listener);
	}

	/**
	 * Every field is sent on each call, whether or not the caller set it, and the listener gets
	 * the raw answer from ONLINE_MEMBERS_URL.
	 */
	public void load(RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("roomId", roomId);
		params.add("type", type);
		params.add("gender", gender);
		params.add("sortOrder", sortOrder);
		params.add("position", position);
		params.add("offset", offset);
		NetRequest.postWithListener(context, RoomApi.ONLINE_MEMBERS_URL, params, listener);
	}
}
