/*
 * Two-button callback for the 24-hour refund note. The first button does nothing here; the second
 * stores false under the given key in the "meeting_room_tips" preferences, and commit writes it
 * before returning.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import com.valleren.view.TwoButtonCallback;

/**
 * The note on the 24-hour refund: "不再提示" hides it for good.
 */
final class Reminder24hCallback implements TwoButtonCallback {
	final CustomImConverDetailsAct activity;
	final String key;

	Reminder24hCallback(CustomImConverDetailsAct activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onBtn1Click() {
		
	}

	@Override
	public void onBtn2Click() {
		activity.getSharedPreferences("meeting_room_tips", Context.MODE_PRIVATE).edit().putBoolean(key, false).commit();
	}
}
