/*
 * Reports the outcome of loading settings to the handler: success posts 1, which refreshes the
 * views, and both error kinds post 999.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;

class SettingLoadCallback implements SettingCallback {

	SettingLoadCallback(FriendSettingAct owner) {
		this.owner = owner;
	}
	final FriendSettingAct owner;

	@Override
	public void onErrorCode(int code) {
		owner.handler.sendEmptyMessage(999);
	}

	@Override
	public void onNetworkError(LXHTTPException e) {
		owner.handler.sendEmptyMessage(999);
	}

	@Override
	public void onSuccess(Object result, String message) {
		owner.handler.sendEmptyMessage(1);
	}
}
