/*
 * Stores the name from a successful match result in the fragment's categoryKey and ignores the
 * flag. A failure leaves the field unchanged.
 */
package com.valleren.lx.help.feed;

import com.valleren.view.CityMatchListener;

class ShoutFilterOneListener implements CityMatchListener {
	final MShoutListFrag fragment;

	ShoutFilterOneListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onResult(String name, boolean isForzen) {
		fragment.categoryKey = name;

	}

	@Override
	public void onFailed() {
	}
}
