/*
 * Handles the answer to the room information request, for either the room screen or the room
 * information page; each constructor sets one owner and leaves the other null. A good answer is
 * first stored in MeetingRoomManager, then the owner is redrawn on its UI thread from that stored
 * state.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The room's full information (with the gifts it received) is kept for the room, then shown: on
 * the room screen, or on its information page.
 */
final class RoomInfoCallback implements RequestListener {
	final CustomImConverDetailsAct activity;
	final RoomInfoFrag frag;

	RoomInfoCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
		this.frag = null;
	}

	RoomInfoCallback(RoomInfoFrag frag) {
		this.activity = null;
		this.frag = frag;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = RoomApi.parse(result);
		// Any status but 1, or an answer without a data object, is dropped and leaves the stored
		// room info untouched.
		if (json.optInt("s") != 1 || json.optJSONObject("data") == null) {
			return;
		}
		MeetingRoomManager.getInstance().setRoomInfo(json.optJSONObject("data"));
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The screen may have stopped being active before the posted task runs.
					if (activity.active) {
						activity.refreshRoomUI(MeetingRoomManager.getInstance().getRoomMode());
					}
				}
			});
		} else if (frag.activity != null) {
			frag.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (frag.getView() != null) {
						frag.refreshInfo();
					}
				}
			});
		}
	}

	@Override
	public void onError(LXHTTPException e) {
	}
}
