/*
 * Advances AppCustomListAct's searchPage and asks for that page of search results.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The search list's footer loads the next page of results.
 */
class CustomSearchFooterClickListener implements FeedLoadMoreCallback {
	final AppCustomListAct activity;

	CustomSearchFooterClickListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		// The page is raised before the request, so a footer tap while on page 1 fetches page 2.
		activity.searchPage++;
		activity.loadSearchResults(true, activity.searchPage);
	}
}
