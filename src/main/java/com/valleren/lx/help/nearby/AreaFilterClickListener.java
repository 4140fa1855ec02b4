/*
 * Click handler that forwards a tap on the area filter button to the owning activity as
 * onFilterTab(0).
 */
package com.valleren.lx.help.nearby;

import android.view.View;

class AreaFilterClickListener implements View.OnClickListener {
	final NearbyListFragAct owner;
	
	AreaFilterClickListener(NearbyListFragAct parent){
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		owner.onFilterTab(0);
	}
}
