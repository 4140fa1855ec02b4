/*
 * Starts a room join by resetting the shared ChatRoomSession and showing the waiting dialog. It
 * then either resumes through resumeChatRoom or sends the enter request through
 * JoinRoomSendRunnable. The resume path is taken only when skipCheck is false and isRunning,
 * checked after the reset, returns true. On that path the loading dialog is hidden and the session
 * disabled first. The fields hold the request arguments, which later callbacks read back through
 * parent links.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.lianxi.LXApplication;
import com.valleren.thirdpartylibs.download.ChatRoomSession;

class JoinRoomRunnable implements Runnable {

	final ChatRoomIMConverDetailsAct activity;
	final int startIndex;
	final int endIndex;
	final double latitude;
	final double longitude;
	final boolean force;
	final boolean skipCheck;
	final ResultCallback callback;

	JoinRoomRunnable(ChatRoomIMConverDetailsAct ref, int startIndex, int endIndex,
			double latitude, double longitude, boolean force, boolean skipCheck,
			ResultCallback callback) {
		activity = ref;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.latitude = latitude;
		this.longitude = longitude;
		this.force = force;
		this.skipCheck = skipCheck;
		this.callback = callback;
	}

	@Override
	public void run() {
		ChatRoomSession.getInstance().reset();
		activity.showWaitingDialog();

		Runnable joinMessageRunnable = new JoinRoomSendRunnable(JoinRoomRunnable.this);

		// When skipCheck is true, the pending check is skipped and the join request is sent
		// directly.
		if (!skipCheck) {
			if (ChatRoomSession.getInstance().isRunning()) {
				activity.hideLoading();
				ChatRoomSession.getInstance().setEnabled(false);
				ChatRoomApi.resumeChatRoom(activity.context,
						LXApplication.getInstance().getAccountId(),
						latitude, longitude, new JoinRoomResultCallback(JoinRoomRunnable.this), callback);
			} else {
				joinMessageRunnable.run();
			}
		} else {
			joinMessageRunnable.run();
		}
	}
}
