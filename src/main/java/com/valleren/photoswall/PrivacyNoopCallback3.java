package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallback3 implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyNoopCallback3(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}
	
}
