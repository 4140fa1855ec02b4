/*
 * Wraps one AnythingApi.getCustom call for an app type; the answer goes to the listener passed to
 * execute.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.RequestListener;

/**
 * Asks for a custom activity (its app type) with its settings.
 */
class CustomDetailRequest {
	private final Context context;
	private final long appType;

	CustomDetailRequest(Context context, long appType) {
		this.context = context;
		this.appType = appType;
	}

	void execute(RequestListener listener) {
		AnythingApi.getCustom(context, appType, listener);
	}
}
