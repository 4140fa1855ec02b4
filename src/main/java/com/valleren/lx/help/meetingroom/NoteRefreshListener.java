/*
 * Pulling the fan list starts again from the first page.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the fans loads them from the first page.
 */
final class NoteRefreshListener implements OnRefreshListener {
	final CustomNoteListAct activity;

	NoteRefreshListener(CustomNoteListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Resetting the offset makes NoteLoadCallback replace the list instead of appending to it.
		activity.offset = 0;
		activity.loadNotes();
	}
}
