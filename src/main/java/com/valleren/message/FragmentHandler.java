/*
 * Runs on its looper after notifications load and updates the list from the fragment's fields; any
 * message other than 0 is ignored.
 */
package com.valleren.message;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the loaded notifications (message 0): sets or refreshes the list's adapter and offers
 * more only when a full page came back.
 */
class FragmentHandler extends Handler {
	final NotificationListFrag fragment;

	FragmentHandler(NotificationListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0)
			return;
		if (fragment.adapter == null) {
			fragment.adapter = new NotificationAdapter(fragment);
			fragment.listView.setAdapter(fragment.adapter);
		} else {
			fragment.adapter.notifyDataSetChanged();
		}
		// Only a full set of pages suggests more exist: with pageSize 20 and pageNum 2, 40 items
		// enable load more, while 35 disable it.
		if (fragment.notifications.size() >= fragment.pageSize * fragment.pageNum) {
			fragment.listView.enableLoadMore();
		} else {
			fragment.listView.disableLoadMore();
		}
		// Both indicators are stopped, since either a pull refresh or a footer load may have led
		// here.
		fragment.listView.onRefreshComplete();
		fragment.listView.onLoadMoreComplete();
	}
}
