/*
 * Two-button dialog callback for unfollowing: the first button asks the header to unfollow the uid
 * captured at construction, and the second button does nothing.
 */
package com.valleren.lx.queen.ui.profile;

import com.valleren.view.TwoButtonCallback;

/**
 * The leave dialog: its confirm button unfollows the queen.
 */
class UnfollowConfirmCallback implements TwoButtonCallback {
	final QueenProfileHeaderView header;
	final long uid;

	UnfollowConfirmCallback(QueenProfileHeaderView header, long uid) {
		this.header = header;
		this.uid = uid;
	}

	@Override
	public void onBtn1Click() {
		header.unfollowUser(uid);
	}

	@Override
	public void onBtn2Click() {
	}
}
