/*
 * Writes to the host's notification table through the content resolver, using the process-wide
 * context from ServantUtils. One path sets isRead to 1 on every row of the given subtypes, and the
 * other deletes a single row by its id. One eagerly created instance serves all callers, and the
 * class keeps no state of its own.
 */
package com.valleren.lx.servant.common.network;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;

import com.valleren.db.NotificationTable;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * 宿主通知表里子应用的通知：按子类型（服务器通知的 subType，即子应用的消息类型）标为已读，或按 id 删除
 */
public class UnreadMessageManager {

	private static final UnreadMessageManager instance = new UnreadMessageManager();

	public static UnreadMessageManager getInstance() {
		return instance;
	}

	public void markReadBySubtype(int subtype) {
		markReadBySubtypes(subtype);
	}

	/**
	 * Runs one update per subtype, each matching "subtype = ?" with the value bound as a string.
	 * With no arguments nothing is written, and rows already read are rewritten with the same
	 * value.
	 */
	public void markReadBySubtypes(int... subtypes) {
		Context context = ServantUtils.getContext();
		ContentValues values = new ContentValues();
		values.put("isRead", 1);
		for (int subtype : subtypes) {
			context.getContentResolver().update(NotificationTable.getNotificationUri(context), values,
					"subtype = ?", new String[] { String.valueOf(subtype) });
		}
	}

	public void deleteNotification(long id) {
		// Ids of 0 or below are ignored, so an unsaved or missing id never reaches the resolver.
		if (id > 0) {
			Context context = ServantUtils.getContext();
			ContentResolver resolver = context.getContentResolver();
			// The id is appended to the table URI, so the delete addresses one row and needs no
			// selection.
			resolver.delete(ContentUris.withAppendedId(NotificationTable.getNotificationUri(context), id), null, null);
		}
	}
}
