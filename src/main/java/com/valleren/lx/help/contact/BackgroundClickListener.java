/*
 * Starts picking a new background image for the contact details page. The chosen path goes through
 * BackgroundSelectCallback to ContactInfoDetailsAct.uploadBackground.
 */
package com.valleren.lx.help.contact;

import android.view.View;

/**
 * Listener to update background image when the user clicking 
 */
class BackgroundClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;
	
	BackgroundClickListener(ContactInfoDetailsAct act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View arg0) {
		// Background images are taken uncropped.
		activity.needCrop = false;
		activity.selectImage(true, new BackgroundSelectCallback(this));
		// The selector is read after selectImage so it holds the one that call just used.
		activity.imageSelector2 = activity.getImageSelector();
	}

}
