package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyRangeNoopCallback implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyRangeNoopCallback(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}
	
}
