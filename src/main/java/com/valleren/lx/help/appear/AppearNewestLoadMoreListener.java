/*
 * Starts a load-more request when the list footer asks for more rows.
 */
package com.valleren.lx.help.appear;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class AppearNewestLoadMoreListener implements FeedLoadMoreCallback {
	final AppearNewestFrag fragment;

	AppearNewestLoadMoreListener(AppearNewestFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(View footView) {
		// Every account id in the current list is added to the pending ids; the request callback
		// clears them after a reply parses.
		for (int i = 0; i < fragment.shoutList.size(); i++) {
			fragment.addId(fragment.shoutList.get(i).getAccountId()); // 添加到请求id列表
		}
		// Requires a non-empty list, since minId is taken from the time of the last loaded entry.
		fragment.minId = fragment.shoutList.get(fragment.shoutList.size() - 1)
				.getTime();
		// 加载更多
		fragment.refreshList(true, true);

	}
}
