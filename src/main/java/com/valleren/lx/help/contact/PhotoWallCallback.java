/*
 * Forwards the photo wall result to the details handler. Success sends 1100 with the result
 * object, and failure sends 1101.
 */
package com.valleren.lx.help.contact;

import android.os.Message;
import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.photoswall.PhotosWallCallback;

/**
 * Callback when updating the photo wall of one user
 */
class PhotoWallCallback implements PhotosWallCallback {
	final ContactInfoDetailsAct activity;
	
	PhotoWallCallback(ContactInfoDetailsAct act){
		this.activity = act;
	}

	@Override
	public void onFailure(LXHTTPException arg0) {
		Log.e("FeedDetail", "Getting photos wall error...");
		activity.handler.sendEmptyMessage(1101);
	}

	@Override
	public void onSuccess(Object arg0, String arg1) {
		final Message msg = new Message();
		msg.what = 1100;
		msg.obj = arg0;
		activity.handler.sendMessage(msg);
	}

}
