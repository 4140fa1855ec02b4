/*
 * Passes each scroll value the view reports to the fragment's saveDistance.
 */
package com.valleren.lx.help.feed;

import com.valleren.view.FloatValueListener;

class ShoutScrollListener implements FloatValueListener {
	final MShoutListFrag fragment;

	ShoutScrollListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onValue(float scrollY) {
		fragment.saveDistance(scrollY);
	}
}
