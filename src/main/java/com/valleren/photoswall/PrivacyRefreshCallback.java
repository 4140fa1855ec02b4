package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyRefreshCallback implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyRefreshCallback(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	@Override
	public void onConfirm() {
		// Confirming lets the activity react to the chosen row (it asks for the password).
		activity.onSettingsChanged();
		
	}

}
