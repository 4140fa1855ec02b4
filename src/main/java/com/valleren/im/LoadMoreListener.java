/*
 * Loads more history when the list asks: it pauses voice playback, fetches a fresh cursor and
 * posts a CursorUpdateTask to the list.
 */
package com.valleren.im;

import android.database.Cursor;

class LoadMoreListener implements com.valleren.view.LoadMoreListener {
	final IMConverDetailsAct activity;

	LoadMoreListener(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void onLoadMore() {
		activity.pauseVoicePlayback();

		int n = activity.pageSize;
		activity.onCountdown(15);

		Cursor c = activity.getMessageCursor();

		try {
			// With totalCount 45 and pageSize 15 row 30 is selected; any exception ends the list's
			// loading state instead.
			int position = activity.totalCount - n;
			activity.messageList.post(new CursorUpdateTask(this, c, position));
			activity.scrollToLast();
		} catch (Exception e) {
			activity.messageList.onLoadComplete();
		}
	}
}
