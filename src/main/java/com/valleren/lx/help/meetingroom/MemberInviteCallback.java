/*
 * Handles the answer to an invite request. On success it reloads the member list, which dismisses
 * the loading dialog once the list arrives. On failure it dismisses the dialog itself, and shows a
 * toast when the server rejected the invite.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;

/**
 * The invited people join the room's members: the list is loaded again.
 */
final class MemberInviteCallback implements RequestListener {
	final CustomImMemberListAct activity;

	MemberInviteCallback(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final String result) {
		// The answer may arrive off the main thread, so the dialog and toast work is moved onto
		// the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (RoomApi.status(result) == 1) {
					// The dialog stays open here; MemberListHandler dismisses it when the reloaded
					// list arrives.
					activity.requestMembers();
				} else {
					activity.loadingDialog.dismiss();
					LogUtil.showToast(activity, "邀请失败");
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// No toast on a network error, only the dialog closes.
				activity.loadingDialog.dismiss();
			}
		});
	}
}
