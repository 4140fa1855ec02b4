/*
 * Finishes the activity kind screen when a broadcast arrives that carries a plotShout extra.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Once an activity is published, the activity kind list that led to it closes.
 */
class PlotActivityReceiver extends BroadcastReceiver {
	final ActivitySelectAct selectAct;

	PlotActivityReceiver(ActivitySelectAct selectAct) {
		this.selectAct = selectAct;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without that extra leaves the screen open.
		if (intent.getSerializableExtra("plotShout") != null) {
			selectAct.finish();
		}
	}
}
