/*
 * Broadcast receiver that only sets the activity's needsRefresh flag; nothing reloads here, and
 * the intent's contents are not read.
 */
package com.valleren.lx.help.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A changed room list (a room left or created elsewhere) marks the recent rooms for reloading when
 * the list shows again.
 */
class RoomListReceiver extends BroadcastReceiver {
	final ChatRoomMainListAct activity;

	RoomListReceiver(ChatRoomMainListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.needsRefresh = true;
	}
}
