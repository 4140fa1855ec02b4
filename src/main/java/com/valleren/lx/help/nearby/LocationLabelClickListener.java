/*
 * A click only forwards to owner.resetLocation, which does all the work of fetching the new
 * address.
 */
package com.valleren.lx.help.nearby;

import android.view.View;

/**
 * Tapping the location label asks for a fresh address.
 */
class LocationLabelClickListener implements View.OnClickListener {
	final NearbyListFragAct owner;
	
	LocationLabelClickListener(NearbyListFragAct parent){
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		owner.resetLocation();
	}	
}
