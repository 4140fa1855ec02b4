/*
 * Sends the whole current state of a CustomModel to AnythingApi.modifyCustom in one call, so every
 * field must be set on the model before execute runs; the server's answer goes straight to the
 * given listener.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.RequestListener;

/**
 * Saves a custom activity's settings as the model holds them.
 */
class ModifyCustomRequest {
	private final Context context;
	private final CustomModel custom;

	ModifyCustomRequest(Context context, CustomModel custom) {
		this.context = context;
		this.custom = custom;
	}

	void execute(RequestListener listener) {
		AnythingApi.modifyCustom(context, custom.getAppType(), custom.getLogo(), custom.getName(),
				custom.getContent(), custom.getTag(), custom.getLimittype(), listener);
	}
}
