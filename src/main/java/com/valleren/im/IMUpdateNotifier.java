/*
 * An eagerly built singleton; every call uses the application instance, so it works without any
 * activity.
 */
package com.valleren.im;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.BaseColumns;

import com.valleren.db.ImTable;
import com.valleren.lianxi.LXApplication;

/**
 * Writes a changed message back to its row and tells the screens that show it (the action given).
 */
public class IMUpdateNotifier {
	private static final IMUpdateNotifier instance = new IMUpdateNotifier();

	public static IMUpdateNotifier getInstance() {
		return instance;
	}

	public void updateIm(IM im, String action) {
		LXApplication app = LXApplication.getInstance();
		// An IM without a positive id has no row, so only the broadcast is sent.
		if (im.getId() > 0) {
			ContentValues values = im.toDB();
			// Matches the row by _ID and overwrites it with whatever columns toDB returns.
			app.getContentResolver().update(ImTable.getImUri(app), values, BaseColumns._ID + " = ? ",
					new String[] { String.valueOf(im.getId()) });
		}
		// The broadcast goes out even when no row was written.
		app.sendBroadcast(new Intent(action));
	}
}
