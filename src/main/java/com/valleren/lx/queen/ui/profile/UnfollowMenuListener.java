/*
 * Action-sheet item handler. Every selection closes the sheet first. Only item 0 opens the leave
 * dialog, and only when the header has a user loaded.
 */
package com.valleren.lx.queen.ui.profile;

import com.valleren.view.ItemSelectListener;

/**
 * The unfollow menu: its one item asks whether to leave the queen.
 */
class UnfollowMenuListener implements ItemSelectListener {
	final QueenProfileHeaderView header;

	UnfollowMenuListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onItemSelected(int position) {
		header.dismissActionSheet();
		if (position == 0 && header.user != null) {
			header.showExitDialog(header.user.uid);
		}
	}
}
