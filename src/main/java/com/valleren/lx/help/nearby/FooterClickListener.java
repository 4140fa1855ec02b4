/*
 * One listener type serves two screens. The constructor that is called decides which field is set,
 * and the other stays null; onLoadMore checks owner first.
 */
package com.valleren.lx.help.nearby;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The list footer loads the next page: the next greeted people in NearByMeInvited, the next
 * nearby people in NearbyListFragAct (unless a request is still running).
 */
class FooterClickListener implements FeedLoadMoreCallback {
	final NearByMeInvited owner;
	final NearbyListFragAct nearby;

	FooterClickListener(NearByMeInvited owner) {
		this.owner = owner;
		this.nearby = null;
	}

	FooterClickListener(NearbyListFragAct nearby) {
		this.owner = null;
		this.nearby = nearby;
	}

	@Override
	public void onLoadMore(View footer) {
		if (owner != null) {
			// isLoading is set before the current page is requested. The nearby branch instead
			// skips the request while its loading flag is true.
			owner.isLoading = true;
			owner.loadInvitedPage(owner.page);
		} else if (!nearby.loading) {
			nearby.requestNearbyList(true);
		}
	}
}
