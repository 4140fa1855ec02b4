/*
 * Ignores what the message carries: every message redraws the filter list through the adapter.
 * While the adapter is still null, it does nothing.
 */
package com.valleren.lx.help.nearby;

import android.os.Handler;
import android.os.Message;

/**
 * Any message refreshes the filter rows after a value changed.
 */
class FilterHandler extends Handler {
	final NearbyFilterList activity;

	FilterHandler(NearbyFilterList activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
