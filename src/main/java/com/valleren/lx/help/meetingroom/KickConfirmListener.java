/*
 * First button of the kick confirmation: puts the activity's kickList into the result under
 * "selected_list", sets RESULT_OK and finishes; the second button does nothing here.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Intent;

import com.valleren.view.TwoButtonCallback;

/**
 * Confirming the kick returns the members picked (selected_list) to the room settings.
 */
final class KickConfirmListener implements TwoButtonCallback {
	final MeetingRoomKickMemberAct activity;

	KickConfirmListener(MeetingRoomKickMemberAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		Intent data = new Intent();
		data.putExtra("selected_list", activity.kickList);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void onBtn2Click() {
	}
}
