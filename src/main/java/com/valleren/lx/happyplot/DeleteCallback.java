/*
 * A request listener for a single deletion, built with the shout's list position. Any completed
 * reply counts as success and carries the position as arg1, so the handler knows which row to
 * animate out.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Reports the deletion of a collected shout to the fragment's handler (1113 with the index, or
 * 1112).
 */
class DeleteCallback implements RequestListener {
	final PlotMyCollectFrag fragment;
	final int index;

	DeleteCallback(PlotMyCollectFrag fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onComplete(String response) {
		// The reply body is not checked; only a request error reports failure.
		fragment.handler.sendMessage(Message.obtain(fragment.handler, 1113, index, 0));
	}

	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(1112);
	}
}
