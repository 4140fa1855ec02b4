/*
 * Top bar listener for the photo wall privacy screen. The first and third buttons both save and
 * finish the activity, and the second button does nothing.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.view.TopBarListener;

class PrivacyDialogClickListener implements TopBarListener {

	final PhotosWallPrivacySettingAct activity;
	
	PrivacyDialogClickListener(PhotosWallPrivacySettingAct act) {
		activity = act;
	}
	
	@Override
	public void onButton1Click(View view) {
		activity.saveAndFinish();
		
	}

	@Override
	public void onButton2Click(View view) {
		
	}

	@Override
	public void onButton3Click(View view) {
		activity.saveAndFinish();
		
	}

}
