/*
 * Updates the conversation rows for one group through the ContentResolver, matching accountid and
 * imgroupid as strings. It sets imgroupname and, when the members are known, imgroupnum.
 */
package com.valleren.util;

import android.content.ContentValues;
import android.content.Context;

import com.valleren.db.ConversationTable;
import com.valleren.model.ChatGroup;

final class GroupUpdateTask implements Runnable {
	final ChatGroup group;
	final Context context;
	final long accountId;

	GroupUpdateTask(ChatGroup group, Context context, long accountId) {
		this.group = group;
		this.context = context;
		this.accountId = accountId;
	}

	public void run() {
		ContentValues values = new ContentValues(2);
		values.put("imgroupname", group.getName());
		// With a null member list imgroupnum is left out of the values, so the stored count stays
		// as it was.
		if (group != null && group.getMembers() != null) {
			values.put("imgroupnum", group.getMembers().size());
		}
		context.getContentResolver().update(
				ConversationTable.getConversationUri(context), values,
				"accountid =? and imgroupid =?",
				new String[] { accountId + "", group.getId() + "" });
	}
}
