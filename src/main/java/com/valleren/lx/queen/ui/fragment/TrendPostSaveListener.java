package com.valleren.lx.queen.ui.fragment;

import com.valleren.view.TwoButtonCallback;

class TrendPostSaveListener implements TwoButtonCallback {
	final TrendPostFragment owner;
	TrendPostSaveListener(TrendPostFragment owner){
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
