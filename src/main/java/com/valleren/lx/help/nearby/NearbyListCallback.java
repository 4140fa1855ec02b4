/*
 * Callback for the nearby persons request. A successful response body goes to parseUserList with
 * the load-more flag, and an error posts code 99 for the network error state.
 */
package com.valleren.lx.help.nearby;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class NearbyListCallback implements RequestListener {
	final NearbyListFragAct owner;
	/**
	 * Holds the load-more flag despite its name.
	 */
	final boolean refresh;
	
	NearbyListCallback(NearbyListFragAct parent, boolean isLoadMore){
		owner = parent;
		refresh = isLoadMore;
	}
	
	@Override
	public void onComplete(String response) {
		owner.parseUserList(response, refresh);
	}

	@Override
	public void onError(LXHTTPException e) {
		owner.handler.sendEmptyMessage(99);
	}
}
