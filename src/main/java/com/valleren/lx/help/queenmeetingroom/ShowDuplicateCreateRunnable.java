/*
 * Runs on the activity's handler after a duplicate-room status: it shows the tip and dismisses the
 * loading dialog opened by createChatRoom.
 */
package com.valleren.lx.help.queenmeetingroom;

import com.valleren.util.CommonHelper;

class ShowDuplicateCreateRunnable implements Runnable {
	final CreateRoomListener listener;
	ShowDuplicateCreateRunnable(CreateRoomListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.activity.showDuplicateCreateTip();
		CommonHelper.dismissDialog(listener.activity.loadingDialog);
	}
}
