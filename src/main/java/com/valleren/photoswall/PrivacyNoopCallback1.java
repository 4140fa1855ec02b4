package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallback1 implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyNoopCallback1(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}

}
