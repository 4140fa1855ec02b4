package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyDefaultNoopCallback implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyDefaultNoopCallback(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}

}
