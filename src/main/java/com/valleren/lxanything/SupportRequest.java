/*
 * Holds the arguments of one support call and sends them through AnythingApi.support when execute
 * runs. The object can be built early and executed later with whichever listener should get the
 * answer.
 */
package com.valleren.lxanything;

import android.content.Context;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.RequestListener;

/**
 * Supports a person (flag 1), with words when there are any, or stops supporting them (flag 0).
 */
class SupportRequest {
	private final Context context;
	private final long accountId;
	private final int flag;
	private final String content;

	SupportRequest(Context context, long accountId, int flag, String content) {
		this.context = context;
		this.accountId = accountId;
		this.flag = flag;
		this.content = content;
	}

	/**
	 * Each call sends a new request with the same stored values.
	 */
	void execute(RequestListener listener) {
		AnythingApi.support(context, accountId, flag, content, listener);
	}
}
