/*
 * Forwards network results for the personal background request to BackgroundApi, sending completed
 * replies to reportResult and failures to reportError, both of which do nothing for a null
 * listener.
 */
package com.valleren.bgtemplate;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class SelfBackgroundNetCallback implements RequestListener {

	final BackgroundResultListener l;

	SelfBackgroundNetCallback(BackgroundResultListener l) {
		this.l = l;
	}

	@Override
	public void onComplete(String result) {
		BackgroundApi.reportResult(result, l);
	}

	@Override
	public void onError(LXHTTPException e) {
		BackgroundApi.reportError(l, e);
	}

}
