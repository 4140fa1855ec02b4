/*
 * Static helper that starts the room screen with the room id and isNeedJoinIn set to true.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a meeting room's screen from a list.
 */
public class MeetingRoomJoiner {
	/**
	 * The private constructor keeps the helper from being instantiated.
	 */
	private MeetingRoomJoiner() {
	}

	/** Opens a room's screen, which joins the room. */
	static void open(Context context, long roomId) {
		context.startActivity(new Intent(context, CustomImConverDetailsAct.class).putExtra("roomId", roomId)
				.putExtra("isNeedJoinIn", true));
	}
}
