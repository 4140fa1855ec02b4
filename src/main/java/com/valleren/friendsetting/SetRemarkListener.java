/*
 * Connects the network listener to SettingCallback by handing both outcomes to
 * FriendSettingManager helpers, so the rules for reading the result live in FriendSettingManager,
 * not here.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class SetRemarkListener implements RequestListener {

	final SettingCallback	callback;

	SetRemarkListener(SettingCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String result) {
		// The server answers 1 when the remark is saved.
		FriendSettingManager.handleIntResult(result, callback);
	}

	@Override
	public void onError(LXHTTPException ex) {
		// Transport failures go to onNetworkError, not onErrorCode.
		FriendSettingManager.reportError(callback, ex);
	}
}
