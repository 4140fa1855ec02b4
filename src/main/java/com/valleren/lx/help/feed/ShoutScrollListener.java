package com.valleren.lx.help.feed;

import com.valleren.view.ScrollChangeListener;

/**
 * Passes the list scroll offset on to the fragment.
 */
class ShoutScrollListener implements ScrollChangeListener {
	final MShoutListFrag fragment;

	ShoutScrollListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onScrollChange(float scrollY) {
		fragment.handleListScroll(scrollY);
	}
}
