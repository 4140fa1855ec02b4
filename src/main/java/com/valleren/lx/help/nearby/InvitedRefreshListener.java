/*
 * Resets isLoading and the keyword to empty, then requests owner.page again through the same
 * loader that the tab switch and the footer use.
 */
package com.valleren.lx.help.nearby;

import com.valleren.view.OnRefreshListener;

/**
 * Pull-to-refresh loads the current tab's list again with no ids to leave out.
 */
class InvitedRefreshListener implements OnRefreshListener {
	final NearByMeInvited owner;

	InvitedRefreshListener(NearByMeInvited owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.isLoading = false;
		owner.keyword = "";
		owner.loadInvitedPage(owner.page);
	}
}
