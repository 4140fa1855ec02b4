/*
 * Passes a successful help list answer, unparsed, to HelpList.parseDeedsResponse; on a network
 * error it sends the screen's handler an empty message 4 instead.
 */
package com.valleren.lxanything;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Hands a page of the help list to the screen's parser.
 */
class DeedsCallback implements RequestListener {
	final HelpList activity;

	DeedsCallback(HelpList activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		activity.parseDeedsResponse(result);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(4);
	}
}
