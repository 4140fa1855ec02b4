/*
 * SimpleCallback that hands a selected image path to the upload step, reaching the activity
 * through the click listener that created it.
 */
package com.valleren.lx.help.contact;

import com.valleren.util.SimpleCallback;

/**
 * Callback when uploading background image
 */
class BackgroundSelectCallback extends SimpleCallback {
	final BackgroundClickListener clickListener;
	
	BackgroundSelectCallback(BackgroundClickListener c){
		this.clickListener = c;
	}
	
	@Override
	public void onSelect(String imgPath) {
		// The selected image path goes straight to the upload step.
		ContactInfoDetailsAct.uploadBackground(clickListener.activity, imgPath);
	}
}
