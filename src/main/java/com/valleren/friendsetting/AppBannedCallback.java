/*
 * Wraps a setting callback so that a successful app-banned fetch first stores the raw result
 * string as the contact's privacy value, then passes it on. Both error paths are forwarded
 * unchanged.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;

final class AppBannedCallback implements SettingCallback {

	final SettingCallback	callback;
	final ContactSetting	params;

	AppBannedCallback(SettingCallback callback, final ContactSetting params) {
		this.callback = callback;
		this.params = params;
	}

	@Override
	public void onSuccess(Object data, String result) {
		params.setPrivacy(result);
		callback.onSuccess(data, result);
	}

	@Override
	public void onErrorCode(int code) {
		callback.onErrorCode(code);
	}

	@Override
	public void onNetworkError(LXHTTPException error) {
		callback.onNetworkError(error);
	}
}
