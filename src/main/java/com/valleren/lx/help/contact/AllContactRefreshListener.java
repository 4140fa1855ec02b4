/*
 * Passes each pull-to-refresh on the all-contacts list straight to the fragment's refreshAdapter
 * method.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.OnRefreshListener;

class AllContactRefreshListener implements OnRefreshListener {
	final AllContactListFrag frag;

	AllContactRefreshListener(AllContactListFrag frag) {
		this.frag =frag;
	}

	@Override
	public void onRefresh() {
		frag.refreshAdapter();
	}
}
