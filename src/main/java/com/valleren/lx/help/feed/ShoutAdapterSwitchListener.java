/*
 * Swaps the fragment's list adapter when a view-type value arrives. Value 13 installs a grid
 * adapter whose clicks route back through this object, 14 installs the newest-shout adapter, and
 * any other value changes nothing.
 */
package com.valleren.lx.help.feed;

import com.valleren.view.IntValueListener;

class ShoutAdapterSwitchListener implements IntValueListener {
	final MShoutListFrag fragment;

	ShoutAdapterSwitchListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onValue(int viewType) {
		if (viewType == 13) {
			fragment.adapter = new ShoutGridAdapter(fragment.activity,
					fragment.shouts, new ShoutGridItemListener(this));
			fragment.listView.setAdapter(fragment.adapter);
		} else if (viewType == 14) {
			fragment.adapter = new NewestShoutAdapter(fragment.activity,
					fragment.shouts);
			fragment.listView.setAdapter(fragment.adapter);
		}
	}
}
