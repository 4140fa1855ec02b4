/*
 * Counts one finished save from updateAllSettings as done or failed in onPartDone. The caller's
 * callback is only invoked there, once all four saves have reported back.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;

final class UpdateAllCallback implements SettingCallback {

	final SettingCallback	callback;

	UpdateAllCallback(SettingCallback callback) {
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
