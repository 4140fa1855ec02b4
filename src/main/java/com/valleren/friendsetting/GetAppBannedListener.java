/*
 * Relays the raw app-banned reply to the setting callback, treating the literal replies "null" and
 * "-4" as failure code 9999. Network errors go through reportError.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class GetAppBannedListener implements RequestListener {

	final SettingCallback	callback;

	GetAppBannedListener(final SettingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String result) {
		if (!result.equals("null") && !result.equals("-4")) {

			if (callback != null) {
				callback.onSuccess(null, result);
			}
		} else if (callback != null) {
			callback.onErrorCode(9999);
		}
	}

	@Override
	public void onError(LXHTTPException ex) {
		FriendSettingManager.reportError(callback, ex);
	}
}
