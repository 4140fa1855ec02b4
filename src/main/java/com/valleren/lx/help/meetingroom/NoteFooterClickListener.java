/*
 * When the fan list's footer asks for more, this listener asks the activity to load the next page.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer of the fans loads the next page.
 */
final class NoteFooterClickListener implements FeedLoadMoreCallback {
	final CustomNoteListAct activity;

	NoteFooterClickListener(CustomNoteListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		// Loads from the activity's current offset, which NoteLoadCallback moves forward after
		// each page.
		activity.loadNotes();
	}
}
