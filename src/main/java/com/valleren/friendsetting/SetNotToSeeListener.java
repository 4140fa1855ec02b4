/*
 * Turns the not-to-see save reply into a callback through handleIntResult, so "1" means success
 * and any other reply is reported as an error code.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class SetNotToSeeListener implements RequestListener {

	final SettingCallback	callback;

	SetNotToSeeListener(SettingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String result) {
		FriendSettingManager.handleIntResult(result, callback);
	}

	@Override
	public void onError(LXHTTPException ex) {
		FriendSettingManager.reportError(callback, ex);
	}
}
