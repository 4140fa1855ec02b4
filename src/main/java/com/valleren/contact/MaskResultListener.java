/*
 * Receives the outcome of MaskRequestHelper.setMask, where onResult is given a null mask item and
 * the raw reply text.
 */
package com.valleren.contact;

import com.valleren.net.LXHTTPException;

public interface MaskResultListener {

	// 成功
	void onResult(Object maskItem, String jsonMask);

	// 返回结果错误码
	void onResultCode(int code);

	// 网络错误
	void onNetworkError(LXHTTPException e);
}
