/*
 * Counts one finished part of loadAllSettings. Success counts as done, while an error code or a
 * network error counts as a failed part. The outer callback fires only once the shared counter
 * reaches zero.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;

final class LoadAllCallback implements SettingCallback {

	final SettingCallback	callback;

	LoadAllCallback(SettingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object data, String result) {
		FriendSettingManager.onPartDone(true, callback);
	}

	@Override
	public void onErrorCode(int code) {
		FriendSettingManager.onPartDone(false, callback);
	}

	@Override
	public void onNetworkError(LXHTTPException error) {
		FriendSettingManager.onPartDone(false, callback);
	}
}
