/*
 * Two-button exit-confirm callback for posting: the first button closes the activity and drops the
 * draft, the second keeps editing.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.view.TwoButtonCallback;

class TrendPostExitListener implements TwoButtonCallback {
	final TrendPostFragment owner;
	TrendPostExitListener(TrendPostFragment owner){
		this.owner=owner;
	}
	 @Override
	    public void onBtn1Click() {
	        owner.finishActivity();
	    }

	    @Override
	    public void onBtn2Click() {
	    }
}
