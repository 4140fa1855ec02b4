/*
 * Handles a click on the follow button. When no user is loaded, the click does nothing.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow button: a followed queen offers the unfollow menu, another is followed.
 */
class FollowClickListener implements View.OnClickListener {
	final QueenProfileHeaderView header;

	FollowClickListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		if (header.user == null) {
			return;
		}
		// A hidden follow button marks a queen already followed, so the tap opens the unfollow
		// menu. Otherwise a one-element uid list is sent together with the header's source.
		if (header.followButton.getVisibility() != View.VISIBLE) {
			header.showUnfollowMenu();
		} else {
			List<Long> uids = new ArrayList<Long>();
			uids.add(header.user.uid);
			header.followUsers(uids, header.source);
		}
	}
}
