/*
 * Parses the answer to a member list request and passes it to the activity's handler. Message 1
 * carries the parsed members, and message 0 signals a failed answer or a network error. Going
 * through the handler moves the list work onto that handler's thread.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * Reads a room's members for the member list.
 */
final class MemberListCallback implements RequestListener {
	final CustomImMemberListAct activity;

	MemberListCallback(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = RoomApi.parse(result);
		// Only s equal to 1 counts as success; otherwise the members are not parsed at all.
		if (json.optInt("s") == 1) {
			activity.handler.obtainMessage(1, RoomApi.parseMembers(json)).sendToTarget();
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// Sends the same message 0 as a rejected answer, so the handler treats both failures
		// alike.
		activity.handler.sendEmptyMessage(0);
	}
}
