/*
 * Runnable that reads the cached Anything for the current account from disk and posts it to the Me
 * tab's handler as message 1.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.util.FileUtil;

/**
 * Shows the identity kept from the last time before the server answers.
 */
class BackgroundLoader implements Runnable {
	final MeTabFragment fragment;

	BackgroundLoader(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.activity == null) {
			return;
		}
		Object cached = FileUtil.readObject(fragment.activity, MyInfoCallback.CACHE_FILE,
				AnythingUtil.getAccountId(fragment.activity));
		// Skipped when the file held something else or the fragment already has data, so a late
		// cache read never replaces data that is already there.
		if (cached instanceof Anything && fragment.anything == null) {
			fragment.handler.obtainMessage(1, cached).sendToTarget();
		}
	}
}
