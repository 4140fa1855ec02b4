/*
 * Dialog callback for a meeting room tip identified by key. The second button stores false under
 * that key in meeting_room_tips, which ActionReceiver checks before showing the tip again; the
 * first button does nothing here.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import com.valleren.view.TwoButtonCallback;

/**
 * The note on how the host picks messages: "不再提示" hides it for good.
 */
final class ConfirmSendCallback implements TwoButtonCallback {
	final CustomImConverDetailsAct activity;
	final String key;

	ConfirmSendCallback(CustomImConverDetailsAct activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onBtn1Click() {
		
	}

	@Override
	public void onBtn2Click() {
		// commit writes synchronously, so the flag is stored before the next ACTION_SHOW_GUIDE
		// check.
		activity.getSharedPreferences("meeting_room_tips", Context.MODE_PRIVATE).edit().putBoolean(key, false).commit();
	}
}
