package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyPublicNoopCallback implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyPublicNoopCallback(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}
	
}
