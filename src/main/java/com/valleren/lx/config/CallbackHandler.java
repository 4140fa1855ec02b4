/*
 * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
 * created it; a null callback drops every message.
 */
package com.valleren.lx.config;

import android.os.Handler;
import android.os.Message;

/**
 * A main-thread Handler that hands each message to its MessageCallback.
 */
public class CallbackHandler extends Handler {
	private final MessageCallback callback;

	public CallbackHandler(MessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		if (callback != null) {
			callback.onMessage(msg);
		}
	}
}
