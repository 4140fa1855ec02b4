/*
 * Handler bound to the looper of the thread that creates it. Message 0 turns editing on in the
 * main activity and checks permissions. Message 1 removes any queued message 0, so a tab change
 * cancels a delayed editing start.
 */
package com.valleren.lianxi;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class SubTabHandler extends Handler {
	final MainSubTabFragment fragment;

	SubTabHandler(MainSubTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			((MainAct) fragment.context).setEditing(true);
			((MainAct) fragment.context).checkPermissionsAndPrompt();
			break;
		case 1:
			if (fragment.handler.hasMessages(0)) {
				fragment.handler.removeMessages(0);
			}
			break;
		}
	}
}
