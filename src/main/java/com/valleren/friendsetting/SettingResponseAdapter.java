/*
 * Adapts a raw RequestListener reply to a SettingCallback by passing the response text to
 * FriendSettingManager.handleIntResult and any network error to reportError.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class SettingResponseAdapter implements RequestListener {

	SettingResponseAdapter(SettingCallback callback) {
		this.callback = callback;
	}

	final SettingCallback callback;
	@Override
	public void onComplete(String response) {
		FriendSettingManager.handleIntResult(response, callback);
	}

	@Override
	public void onError(LXHTTPException e) {
		FriendSettingManager.reportError(callback, e);
	}

}
