package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacySelfOnlyNoopCallback implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacySelfOnlyNoopCallback(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}
	
}
