/*
 * Turns the app-banned save reply into a callback through handleIntResult, where only the reply
 * "1" counts as success. Network errors go through reportError.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

//修改该好友的信息 是否可以被查看页面所对应的回调事件
final class SetAppBannedListener implements RequestListener {

	final SettingCallback	callback;

	SetAppBannedListener(final SettingCallback callback) {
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
