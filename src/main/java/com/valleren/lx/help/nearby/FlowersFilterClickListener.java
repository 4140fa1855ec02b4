/*
 * Click handler that forwards a tap on the flowers filter button to the owning activity as
 * onFilterTab(1).
 */
package com.valleren.lx.help.nearby;

import android.view.View;

class FlowersFilterClickListener implements View.OnClickListener {
	final NearbyListFragAct owner;
	
	FlowersFilterClickListener(NearbyListFragAct parent){
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		owner.onFilterTab(1);
	}
}
