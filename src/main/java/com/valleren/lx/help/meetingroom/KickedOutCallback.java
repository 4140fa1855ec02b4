/*
 * After the kicked-out notice, the first button clears RoomSession and finishes the room screen;
 * the second button does nothing.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.TwoButtonCallback;

/**
 * Kicked out by the owner: the user is out of the room and its screen closes.
 */
final class KickedOutCallback implements TwoButtonCallback {
	final CustomImConverDetailsAct activity;

	KickedOutCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		RoomSession.clear();
		activity.finish();
	}

	@Override
	public void onBtn2Click() {
		
	}
}
