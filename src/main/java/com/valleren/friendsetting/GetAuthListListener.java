/*
 * Relays the blacklist fetch reply through handleJsonArrayResult, so only text that parses as a
 * JSON array reaches onSuccess. Network errors go through reportError, which tolerates a null
 * callback.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class GetAuthListListener implements RequestListener {

	final SettingCallback	callback;

	GetAuthListListener(SettingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String result) {
		FriendSettingManager.handleJsonArrayResult(result, callback);
	}

	@Override
	public void onError(LXHTTPException ex) {
		FriendSettingManager.reportError(callback, ex);
	}
}
