/*
 * Background thread that collects file paths and thumbnail paths of every filetype 1 message in
 * the current chat, in ascending _id order, into the activity's imagePaths and imageThumbs lists.
 * Any exception is printed and swallowed.
 */
package com.valleren.im;

import android.content.ContentResolver;
import android.database.Cursor;

import com.valleren.db.ImTable;

class LoadFilesThread extends Thread {
	final IMConverDetailsAct activity;

	LoadFilesThread(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		try {
			String where = null;
			// Group chats match groupid or imgroupid; with a groupId of zero or less the
			// one-to-one case matches messages from or to the target account; otherwise only
			// groupid is matched.
			if (activity.isGroupChat()) {
				where = "(groupid = " + activity.groupId + " or imgroupid = "
						+ activity.getTargetAccountId() + ")" + " and filetype = 1";
			} else if (activity.groupId <= 0) {
				where = " _id in (select _id from t_im where fromaccountid = "
						+ activity.getTargetAccountId() + " or toacccountid = "
						+ activity.getTargetAccountId() + ") and filetype = 1";
			} else {
				where = "groupid = " + activity.groupId + " and filetype = 1";
			}

			String selection = where;
			ContentResolver cr = activity.getContentResolver();
			Cursor c = cr.query(ImTable.getImUri(activity.context), new String[]{
					"filepath", "fileimagepath"}, selection, null, "_id asc");

			int count = 0;
			if (c != null)
				count = c.getCount();
			// The lists are cleared and refilled only when rows were found, so an empty or null
			// result keeps the previous paths.
			if (count > 0) {
				activity.imagePaths.clear();
				activity.imageThumbs.clear();
				for (int i = 0; i < count; i++) {
					c.moveToPosition(i);
					String path = c.getString(c.getColumnIndexOrThrow("filepath"));
					activity.imagePaths.add(path);
					String thumb = c.getString(c.getColumnIndexOrThrow("fileimagepath"));
					activity.imageThumbs.add(thumb);
				}
			}

			if (c != null)
				c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
