/*
 * Applies the profile's results on the main thread.
 */
package com.valleren.lxanything;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The profile on the main thread: 1 carries the user's identity (from the server or the cache),
 * 2 means the server could not be asked.
 */
class MeTabHandler extends Handler {
	final MeTabFragment fragment;

	MeTabHandler(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// obj must be an Anything; it replaces the fragment's copy before bindInfo redraws.
			fragment.anything = (Anything) msg.obj;
			fragment.bindInfo();
			break;
		case 2:
			// A toast needs a context, so it is skipped once the fragment has no activity.
			if (fragment.activity != null) {
				Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
