/*
 * Finishes the activity passed in whenever a broadcast reaches it; the intent is never read, so
 * where it is registered decides which broadcasts close the screen.
 */
package com.valleren.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes a share screen once a share has gone out (action
 * "com.valleren.help.share.success.close.act").
 */
class ShareCloseReceiver extends BroadcastReceiver {
	final Activity activity;

	ShareCloseReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
