/*
 * Handles one received IM on the room screen: gift messages become room lines, host messages join
 * the main list, and both fragments refresh.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.im.IM;

/**
 * A message came in: a gift shows as a note, the host's words go to the main screen, the side screen follows its list.
 */
final class ImReceivedTask implements Runnable {
	final CustomImConverDetailsAct activity;
	final long friendId;
	final IM im;

	ImReceivedTask(CustomImConverDetailsAct activity, long friendId, IM im) {
		this.activity = activity;
		this.friendId = friendId;
		this.im = im;
	}

	@Override
	public void run() {
		// The group id comes from the current room id, so a message for any other room returns
		// before anything is added or refreshed.
		if (im.getImGroupId() != MeetingRoomManager.getInstance().getGroupId()) {
			return;
		}
		String giftMsg = activity.parseGiftMessage(im);
		if (giftMsg != null) {
			MeetingRoomManager.getInstance().addGiftMessage(giftMsg);
		} else if (MeetingRoomManager.getInstance().isHost(im.getFromAccount())) {
			MeetingRoomManager.getInstance().addIM(im, false, false);
		}
		// Both fragments refresh even when the message was neither a gift nor the host's, so the
		// side screen still redraws.
		activity.mainFrag.refreshMessages();
		activity.viseFrag.refreshMessages();
	}
}
