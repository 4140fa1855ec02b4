/*
 * Network callback for the check-in request. On success it asks the owning activity for a page of
 * nearby people, passing on the load-more flag. On failure it posts code 99 to the activity's
 * handler, which shows the network error state.
 */
package com.valleren.lx.help.nearby;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class CheckInCallback implements RequestListener {
	final NearbyListFragAct owner;
	/**
	 * Holds the load-more flag from the constructor despite its name; true means the page is
	 * appended rather than replacing the list.
	 */
	final boolean refresh;
	
	CheckInCallback(NearbyListFragAct parent, boolean isLoadMore){
		owner = parent;
		refresh = isLoadMore;
	}

	@Override
	public void onComplete(String response) {
		owner.requestNearbyPage(refresh);
	}
	
	@Override
	public void onError(LXHTTPException e) {
		owner.handler.sendEmptyMessage(99);
		Log.e("NearbyList","Check in ERROR.");
	}
}
