/*
 * A request listener for the fragment's counts. It does no parsing and sends the raw reply as
 * message 0, so parsing and display happen on the handler's thread.
 */
package com.valleren.lx.happyplot;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Hands the answer of the count request to the fragment's handler; a failed request counts as an
 * empty answer, which shows zero.
 */
class CountsCallback implements RequestListener {
	final PlotMySelfFrag fragment;

	CountsCallback(PlotMySelfFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(String response) {
		fragment.handler.obtainMessage(0, response).sendToTarget();
	}

	@Override
	public void onError(LXHTTPException e) {
		// An error sends "" rather than null, so the handler parses both cases the same way.
		fragment.handler.obtainMessage(0, "").sendToTarget();
	}
}
