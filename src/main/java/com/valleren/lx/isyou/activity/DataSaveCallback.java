/*
 * Handles the reply to the profile save request for DataActivity by posting numbered messages to
 * its handler and, on success, reloading the profile.
 */
package com.valleren.lx.isyou.activity;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class DataSaveCallback implements RequestListener {

	final DataActivity activity;
	DataSaveCallback(DataActivity a){
		activity = a;
	}
	@Override
	public void onError(LXHTTPException e) {
		// A failed request sends the same message 2 as a completed one, and otherwise only logs
		// the error.
		activity.handler.sendEmptyMessage(2);
		e.printStackTrace();
	}

	@Override
	public void onComplete(String response) {
		// The loading dialog is dismissed on every outcome. Only a literal "1" response counts as
		// success and goes on to show the progress dialog and load the profile.
		activity.handler.sendEmptyMessage(2);
		if("1".equals(response)){
			activity.handler.sendEmptyMessage(0);
			activity.loadProfileFate(1);
		}
	}

}
