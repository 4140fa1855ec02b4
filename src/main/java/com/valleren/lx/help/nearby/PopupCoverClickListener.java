/*
 * Tapping the cover view inside the filter popup dismisses the popup, which then runs
 * PopupDismissListener.
 */
package com.valleren.lx.help.nearby;

import android.view.View;

class PopupCoverClickListener implements View.OnClickListener {
	final NearbyListFragAct owner;
	
	PopupCoverClickListener(NearbyListFragAct parent){
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		owner.filterPopup.dismiss();
	}
}
