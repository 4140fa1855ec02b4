/*
 * Reloads the collect fragment's shouts on every broadcast it receives, whatever the intent's
 * action or extras. The filter it is registered with therefore decides what triggers a reload.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A change of an activity elsewhere (joined, left, cancelled, praised, another plot chosen)
 * loads the collect list again.
 */
class ShoutReceiver extends BroadcastReceiver {
	final PlotMyCollectFrag fragment;

	ShoutReceiver(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadShouts();
	}
}
