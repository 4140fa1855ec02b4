package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

class PrivacyContactsNoopCallback implements ConfirmCallback {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyContactsNoopCallback(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	/**
	 * Does nothing when confirmed.
	 */
	@Override
	public void onConfirm() {
		
	}

}
