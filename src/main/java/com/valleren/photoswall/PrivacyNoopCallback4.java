package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallback4 implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyNoopCallback4(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}
	
}
