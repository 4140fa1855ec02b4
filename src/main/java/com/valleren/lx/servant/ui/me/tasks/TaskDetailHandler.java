/*
 * Runs the detail fragment's countdown refresh on this handler's thread whenever a message with
 * what 0 arrives; every other message code is ignored.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.os.Handler;
import android.os.Message;

class TaskDetailHandler extends Handler {

	final TaskDetailFragment fragment;

	TaskDetailHandler(TaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.updateCountdownLabels();
			break;
		}
	}

}
