package com.valleren.lx.help.nearby;

import android.view.View;

/**
 * Tapping the location label asks for a fresh address.
 */
class ChooseCategoryClickListener implements View.OnClickListener {
	final NearbyListFragAct owner;
	
	ChooseCategoryClickListener(NearbyListFragAct parent){
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		owner.resetLocation();
	}	
}
