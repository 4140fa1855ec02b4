/*
 * Sets pageIndex to the nextPageIndex that the handler set after the last full page, then loads
 * that page. After a short page nextPageIndex was not advanced, so the same index is asked for
 * again.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The list's footer loads the next page of the custom app's apps.
 */
class CustomAppFooterClickListener implements FeedLoadMoreCallback {
	final AppCustomListAct activity;

	CustomAppFooterClickListener(AppCustomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		activity.pageIndex = activity.nextPageIndex;
		activity.loadInstalledApps(true, activity.pageIndex);
	}
}
