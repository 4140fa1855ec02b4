package com.valleren.lx.help.appear;

import com.valleren.view.TwoButtonCallback;

/**
 * Callback for the location prompt's buttons. Only button 1 acts: it asks for a location update.
 */
class LocationDialogListener implements TwoButtonCallback {
	
	final AppearMainAct activity;

	LocationDialogListener(AppearMainAct activity){
		this.activity = activity;
	}
	@Override
	public void onBtn1Click() {
		activity.requestLocationUpdate();
	}

	@Override
	public void onBtn2Click() {
	}

}
