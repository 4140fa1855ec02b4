/*
 * When the filter popup closes, both the area and the flowers selection flags are hidden, so
 * neither filter appears selected.
 */
package com.valleren.lx.help.nearby;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final NearbyListFragAct owner;
	
	PopupDismissListener(NearbyListFragAct parent){
		owner = parent;
	}

	@Override
	public void onDismiss() {
		owner.setAreaFlagVisible(false);
		owner.setFlowersFlagVisible(false);
	}
}
