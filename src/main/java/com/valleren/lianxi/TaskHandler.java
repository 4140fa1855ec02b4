/*
 * Delivers TaskRunnable outcomes on this handler's looper thread. An OK message passes its string
 * to onResult, an error message calls onError with -1 whatever it carries, and other codes are
 * only logged.
 */
package com.valleren.lianxi;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valleren.util.LogUtil;

@SuppressLint("HandlerLeak")
class TaskHandler extends Handler {
	final BackgroundTask owner;

	TaskHandler(BackgroundTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		LogUtil.logVerbose("test", "handle msg = " + msg.obj + ",msg.what = " + msg.what);
		switch (msg.what) {
		case TaskRunnable.TASK_FINISH_OK:
			owner.onResult((String) msg.obj);
			break;
		case TaskRunnable.TASK_FINISH_ERROR:
			owner.onError("-1");
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
