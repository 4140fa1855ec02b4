package com.valleren.lx.help.feed;

import com.valleren.view.RangeStringListener;

/**
 * Tag 11 (the person list) switches the gender filter and tag 12 (the area list) the area filter;
 * other tags are ignored.
 */
class ShoutFilterChangeListener implements RangeStringListener {
	final MShoutListFrag fragment;

	ShoutFilterChangeListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onRange(int tag, int requestCode,String filterName) {
		if (tag == 12) {
			fragment.applyFilterType(requestCode);

		} else if (tag == 11) {
			fragment.saveFilterFlag(requestCode);
		}

	}
}
