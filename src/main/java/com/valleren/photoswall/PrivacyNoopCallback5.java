package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallback5 implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyNoopCallback5(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}
	
}
