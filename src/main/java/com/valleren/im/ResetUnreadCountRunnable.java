/*
 * Sets the newmsgcount column to 0 for one conversation row through the activity's content
 * resolver.
 */
package com.valleren.im;

import android.content.ContentValues;

import com.valleren.db.ConversationTable;

class ResetUnreadCountRunnable implements Runnable {
	final IMConverMainFrag fragment;
	final long rowId;

	ResetUnreadCountRunnable(IMConverMainFrag frag, long l) {
		fragment = frag;
		rowId = l;
	}

	@Override
	public void run() {
		ContentValues values = new ContentValues(1);
		values.put("newmsgcount", 0);
		// The row is matched on _id, with its id passed as a string selection argument.
		fragment.activity.getContentResolver().update(ConversationTable.getConversationUri(fragment.activity), values,
				"_id = ?", new String[] { rowId + "" });
	}
}
