/*
 * Click handler that replaces the text in the member list's search field with an empty string.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * Clears the member search.
 */
final class DeleteSearchClickListener implements View.OnClickListener {
	final CustomImMemberListAct activity;

	DeleteSearchClickListener(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText("");
	}
}
