/*
 * Refreshes the main fragment's conversation list after a group info update or a broadcast whose
 * "type" extra is 3.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupInfoUpdateReceiver extends BroadcastReceiver {
	final IMConverMainFrag fragment;

	GroupInfoUpdateReceiver(IMConverMainFrag frag) {
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && intent.getAction().equals("com.valleren.action.im.update_group_info")) {
			// Clearing all pending handler work first merges a burst of updates into one requery a
			// second after the last one; this also drops any other pending message on that
			// handler.
			fragment.handler.removeCallbacksAndMessages(null);
			fragment.handler.postDelayed(new RequeryRunnable(this), 1000);
		} else if (intent != null && intent.getIntExtra("type", -1) == 3) {

			fragment.cursor.requery();
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
