/*
 * Touch listener that turns the adapter's check mode off on any down, up, cancel or outside event,
 * when an adapter exists.
 */
package com.valleren.im;

import android.view.MotionEvent;
import android.view.View;

class ConverTouchListener implements View.OnTouchListener {
	final IMConverDetailsAct activity;

	ConverTouchListener(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (((ev.getAction() == MotionEvent.ACTION_CANCEL)
				|| (ev.getAction() == MotionEvent.ACTION_OUTSIDE)
				|| (ev.getAction() == MotionEvent.ACTION_UP) || (ev.getAction() == MotionEvent.ACTION_DOWN))
				&& (activity.adapter != null)) {
			activity.adapter.setCheckMode(false, v);
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
