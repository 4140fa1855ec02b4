/*
 * A click handler with an empty body makes the filter area take the tap itself, so the tap has no
 * effect.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * A tap on the filter's own area keeps it open (only a tap outside closes it).
 */
class FilterHeaderClickListener implements View.OnClickListener {
	final PostTabFragment fragment;

	FilterHeaderClickListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
