/*
 * Handles one page of members for the kick list: the answer is parsed on the callback's thread,
 * then on the main thread the pull-refresh ends and a good page is appended.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Adds a page of the room's members to the kick list, the creators left out.
 */
final class KickDialogCallback implements RequestListener {
	final MeetingRoomKickMemberAct activity;

	KickDialogCallback(MeetingRoomKickMemberAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = RoomApi.parse(result);
		// Parsing runs before runOnUiThread so the main thread only touches the list and adapter;
		// the final locals carry the results across.
		final boolean ok = json.optInt("s") == 1;
		final ArrayList<CustomImMember> page = RoomApi.parseMembers(json);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The refresh indicator is stopped on success, failure and network error alike.
				activity.listView.onRefreshComplete();
				if (ok) {
					// Creators are taken out of the page before appending, so none of them from
					// this page become kick choices.
					activity.removeCreators(page);
					activity.members.addAll(page);
					activity.adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.listView.onRefreshComplete();
			}
		});
	}
}
