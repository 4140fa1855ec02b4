/*
 * Runnable posted onto the message list after more history is loaded; it swaps the adapter's
 * cursor, selects the given row and ends the list's loading state, in that order.
 */
package com.valleren.im;

import android.database.Cursor;

class CursorUpdateTask implements Runnable {
	final Cursor cursor;
	final int position;
	final LoadMoreListener parent;

	CursorUpdateTask(LoadMoreListener loadMoreListener, Cursor cursor, int position) {
		parent = loadMoreListener;
		this.cursor = cursor;
		this.position = position;
	}

	@Override
	public void run() {
		parent.activity.adapter.changeCursor(cursor);
		parent.activity.messageList.setSelection(position);
		parent.activity.messageList.onLoadComplete();
	}
}
