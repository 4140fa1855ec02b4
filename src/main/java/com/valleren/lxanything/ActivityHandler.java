/*
 * Keeps the network activity it serves; the no-argument Handler binds to the creating thread's
 * Looper.
 */
package com.valleren.lxanything;

import android.os.Handler;

/**
 * The handler of an AnythingAbstractNetAct, on the thread that made the activity.
 */
class ActivityHandler extends Handler {
	final AnythingAbstractNetAct activity;

	ActivityHandler(AnythingAbstractNetAct activity) {
		this.activity = activity;
	}
}
