/*
 * Forwards each refresh callback to the fragment as loadShouts(true), the same call the
 * bottom-click broadcast makes in ShoutStatusReceiver.
 */
package com.valleren.lx.help.feed;

import com.valleren.view.OnRefreshListener;

class ShoutBottomRefreshListener implements OnRefreshListener {
	final MShoutListFrag fragment;

	ShoutBottomRefreshListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onRefresh() {
		fragment.loadShouts(true);
	}
}
