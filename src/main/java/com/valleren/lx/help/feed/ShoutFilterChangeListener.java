package com.valleren.lx.help.feed;

import com.valleren.view.FilterChangeListener;

/**
 * Tag 11 switches the type filter and tag 12 switches the distance filter; other tags are ignored.
 */
class ShoutFilterChangeListener implements FilterChangeListener {
	final MShoutListFrag fragment;

	ShoutFilterChangeListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onFilterChange(int tag, int requestCode,String filterName) {
		if (tag == 11) {
			fragment.triggerTypeLayout(requestCode);

		} else if (tag == 12) {
			fragment.triggerDistanceLayout(requestCode);
		}

	}
}
