/*
 * Passes the message's string to showCounts, together with the fragment's current activity.
 * getActivity returns null once the fragment is detached.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the counts answer that CountsCallback posts, on the main thread.
 */
class SelfHandler extends Handler {
	final PlotMySelfFrag fragment;

	SelfHandler(PlotMySelfFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.showCounts(fragment.getActivity(), (String) msg.obj);
	}
}
