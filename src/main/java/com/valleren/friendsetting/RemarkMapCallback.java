/*
 * Picks this contact's remark out of a remark map reply, stores it on the contact setting and then
 * forwards success. Errors pass through unchanged.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;

import org.json.JSONObject;

final class RemarkMapCallback implements SettingCallback {

	final SettingCallback	callback;
	final ContactSetting	params;

	RemarkMapCallback(SettingCallback callback, final ContactSetting params) {
		this.callback = callback;
		this.params = params;
	}

	@Override
	public void onSuccess(Object data, String result) {
		long accountId = params.getAccountId();
		try {
			// The reply is keyed by account id text: for account 42 the key is "42". An absent key
			// gives an empty remark.
			String remark = new JSONObject(result).optString(accountId + "");
			params.setRemark(remark);
		} catch (Exception e) {
			callback.onErrorCode(9999);
			return;
		}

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
