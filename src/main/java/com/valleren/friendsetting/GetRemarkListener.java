/*
 * Relays the remark reply through handleJsonObjectResult, so only text that parses as a JSON
 * object reaches onSuccess; other text gives 9999. Network errors go through reportError.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class GetRemarkListener implements RequestListener {

	final SettingCallback	callback;

	GetRemarkListener(SettingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String result) {
		FriendSettingManager.handleJsonObjectResult(result, callback);
	}

	@Override
	public void onError(LXHTTPException ex) {
		FriendSettingManager.reportError(callback, ex);
	}
}
