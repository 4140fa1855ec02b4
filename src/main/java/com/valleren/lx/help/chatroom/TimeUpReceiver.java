/*
 * Broadcast receiver that passes the intent's room name on to showAutoExitDialog on the main list
 * activity.
 */
package com.valleren.lx.help.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The idle time of a chat room ran out: tells the user that the room named in the "name" extra
 * was left.
 */
class TimeUpReceiver extends BroadcastReceiver {
	final ChatRoomMainListAct activity;

	TimeUpReceiver(ChatRoomMainListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// If the extra is missing, getStringExtra returns null and null is passed on.
		activity.showAutoExitDialog(intent.getStringExtra("name"));
	}
}
