/*
 * Turns the blacklist save reply into a callback through handleIntResult: "1" is success, another
 * integer becomes that error code, and non-numeric text becomes 9999.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class SetBlacklistListener implements RequestListener {

	final SettingCallback	callback;

	SetBlacklistListener(SettingCallback callback) {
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
