/*
 * Any broadcast this receiver is registered for makes the activity refresh its unread counts; the
 * intent's content is not read.
 */
package com.valleren.lx.help.meetingroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * New room messages update the unread counts of the user's rooms.
 */
final class RoomChangeReceiver extends BroadcastReceiver {
	final MyMeetingRoomAct activity;

	RoomChangeReceiver(MyMeetingRoomAct activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshUnread();
	}
}
