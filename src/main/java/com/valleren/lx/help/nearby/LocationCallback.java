/*
 * Receives the result of the location fix started by requestLocation. On success it publishes the
 * address to LocationObservable observers and requests the first nearby page. On failure it
 * publishes the retry prompt and returns the list footer and the filter button to their idle
 * state.
 */
package com.valleren.lx.help.nearby;

import com.valleren.util.LocationResultCallback;

class LocationCallback implements LocationResultCallback {
	final NearbyListFragAct owner;
	
	LocationCallback(NearbyListFragAct parent){
		owner = parent;
	}

	@Override
	public void onFailure() {
		LocationObservable.getInstance().notifyObservers("定位失败，点击重新定位");
		owner.listView.checkEmptyState();
		owner.listView.onFooterLoadComplete();
		owner.enableFilterButton();
	}

	@Override
	public void onSuccess(String addr) {
		LocationObservable.getInstance().notifyObservers(addr);
		owner.requestNearbyList(false);
	}
}
