package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallback2 implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyNoopCallback2(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}

}
