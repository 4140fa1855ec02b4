/*
 * Adapts the network layer's RequestListener to a BackgroundResultListener by handing completed
 * replies to BackgroundApi.reportResult and failures to reportError, both of which do nothing for
 * a null listener.
 */
package com.valleren.bgtemplate;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class BackgroundNetCallback implements RequestListener {

	final BackgroundResultListener l;

	BackgroundNetCallback(BackgroundResultListener l) {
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
