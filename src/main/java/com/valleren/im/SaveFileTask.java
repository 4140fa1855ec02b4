/*
 * Copies a message's file to its local path, stores that path in the message's database row on
 * success, and in both cases sends the copy status to the activity handler as code 1011.
 */
package com.valleren.im;

import android.content.ContentValues;
import android.os.Message;

import com.valleren.util.FileUtil;

class SaveFileTask implements Runnable {
	final IMConverDetailsAct activity;
	final IM message;

	SaveFileTask(IMConverDetailsAct act, IM msg) {
		activity = act;
		message = msg;
	}

	@Override
	public void run() {
		String srcPath = message.getFilePath();
		// The path is emptied before getLocalFilePath is called, so that call sees no source path;
		// the message keeps the empty path.
		message.setFilePath("");
		String desPath = ImMessageHelper.getLocalFilePath(message);
		int status = FileUtil.copyFile(srcPath, desPath);
		if (status > 0) {
			ContentValues cv = new ContentValues(1);
			cv.put("filepath", desPath);
			ImMessageHelper.updateById(activity.context, message.getId(), cv);
			Message.obtain(activity.handler,
					1011, Integer.valueOf(status))
					.sendToTarget();
		} else {
			Message.obtain(activity.handler,
					1011, Integer.valueOf(status))
					.sendToTarget();
		}
	}
}
