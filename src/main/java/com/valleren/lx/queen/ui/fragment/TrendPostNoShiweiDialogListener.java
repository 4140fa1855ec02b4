/*
 * Two-button dialog handler for the trend post screen: button one opens the fans page with a null
 * argument, and button two sets onlyVip to true.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.view.TwoButtonCallback;

class TrendPostNoShiweiDialogListener implements TwoButtonCallback {
	final TrendPostFragment owner;
	TrendPostNoShiweiDialogListener(TrendPostFragment owner){
		this.owner=owner;
	}
	 @Override
	    public void onBtn1Click() {
	        owner.openFansPage(null);
	    }

	    @Override
	    public void onBtn2Click() {
	        owner.onlyVip = true;
	    }
}
