/*
 * Request listener for following or unfollowing the room. On the UI thread it always clears the
 * fragment's requesting flag. On status 1 it sets the shared followed state to the opposite of its
 * value before the request and refreshes the follower count and button; otherwise it shows a
 * toast.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;

/**
 * The room is followed (or not) once the server took it: the button and the followers' count
 * follow.
 */
final class FocusCallback implements RequestListener {
	final RoomInfoFrag frag;
	final boolean focusedBefore;

	FocusCallback(RoomInfoFrag frag, boolean focusedBefore) {
		this.frag = frag;
		this.focusedBefore = focusedBefore;
	}

	@Override
	public void onComplete(final String result) {
		frag.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				frag.requesting = false;
				if (RoomApi.status(result) == 1) {
					// This sets the opposite of focusedBefore rather than toggling the current
					// value, so a repeated reply leaves the same state.
					MeetingRoomManager.getInstance().setFocused(!focusedBefore);
					frag.concernNumText.setText("" + MeetingRoomManager.getInstance().getConcernNum());
					frag.updateFocusButton();
				} else {
					LogUtil.showToast(frag.activity, "操作失败");
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		frag.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The flag is also cleared on a network error, so no reply ever leaves it set.
				frag.requesting = false;
			}
		});
	}
}
