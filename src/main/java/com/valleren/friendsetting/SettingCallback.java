/*
 * Reports the outcome of a settings request: an error code, a network failure, or success with a
 * result and message.
 */
package com.valleren.friendsetting;

import com.valleren.net.LXHTTPException;

public interface SettingCallback {

	void onErrorCode(int code);

	void onNetworkError(LXHTTPException e);

	void onSuccess(Object result, String message);

}
