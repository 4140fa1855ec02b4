package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Joins a meeting room from a list (the nearby rooms), then opens the room's screen when asked.
 */
public class MeetingRoomJoiner {
	private MeetingRoomJoiner() {
	}

	/** Opens a room's screen, which joins the room. */
	static void open(Context context, long roomId) {
		context.startActivity(new Intent(context, CustomImConverDetailsAct.class).putExtra("roomId", roomId)
				.putExtra("isNeedJoinIn", true));
	}

	public static void joinRoom(final Activity activity, final long roomId, final boolean open,
			final RequestListener listener) {
		RoomApi.joinRoom(activity, roomId, new RequestListener() {
			@Override
			public void onComplete(String result) {
				if (open && RoomApi.status(result) == 1) {
					open(activity, roomId);
				}
				if (listener != null) {
					listener.onComplete(result);
				}
			}

			@Override
			public void onError(LXHTTPException e) {
				if (listener != null) {
					listener.onError(e);
				}
			}
		});
	}
}
