package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyRefreshCallback implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyRefreshCallback(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	@Override
	public void onConfirm() {
		// Confirming reloads the settings from the activity.
		activity.refreshSettings();
		
	}

}
