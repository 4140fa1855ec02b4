/*
 * On load-more it marks the activity as loading more, so GiftRecordHandler appends the reply, then
 * bumps page and requests the current nextPage.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class LoadMoreListener implements FeedLoadMoreCallback{
	final GiftRecordListAct activity;
	LoadMoreListener(GiftRecordListAct activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onLoadMore(View footer) {
		activity.isLoadingMore = true;
		activity.page++;
		activity.loadByType(activity.nextPage);
	}

}
