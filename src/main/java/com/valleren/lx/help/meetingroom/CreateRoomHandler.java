/*
 * Handler for CustomImCreateAct that shows activity.coverUrl in logoImage on message 0 and ignores
 * other messages.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

/**
 * Message 0: the cover picked shows as the room's logo.
 */
final class CreateRoomHandler extends Handler {
	final CustomImCreateAct activity;

	CreateRoomHandler(CustomImCreateAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			String cover = activity.coverUrl;
			CommonHelper.displayImage(activity.logoImage, cover.startsWith("/") ? "file://" + cover : cover);
		}
	}
}
