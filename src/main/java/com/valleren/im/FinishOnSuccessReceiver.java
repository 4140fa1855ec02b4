/*
 * Closes the group settings activity when a broadcast carries a true "success" extra; a missing
 * extra reads as false and is ignored.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishOnSuccessReceiver extends BroadcastReceiver {
	final IMConverGroupSettingAct activity;

	FinishOnSuccessReceiver(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra("success", false)) {
			activity.finish();
		}
	}
}
