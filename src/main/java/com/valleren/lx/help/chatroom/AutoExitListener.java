/*
 * Reacts to the auto-exit notice of ChatRoomMainListAct: button 1 calls loadChatRooms and button 2
 * does nothing.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.view.TwoButtonCallback;

/**
 * The single button of the auto-exit notice reloads the recent rooms, which no longer hold the
 * user.
 */
class AutoExitListener implements TwoButtonCallback {
	final ChatRoomMainListAct activity;

	AutoExitListener(ChatRoomMainListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		activity.loadChatRooms();
	}

	@Override
	public void onBtn2Click() {
	}
}
