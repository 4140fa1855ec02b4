/*
 * Routes every message back to the fragment on the handler's thread, so the fragment handles its
 * own codes without subclassing Handler.
 */
package com.valleren.lxanything;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the messages of an AnythingAbstractNetFrag to its handleMessage.
 */
class FragmentHandler extends Handler {
	final AnythingAbstractNetFrag fragment;

	FragmentHandler(AnythingAbstractNetFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.handleMessage(msg);
	}
}
