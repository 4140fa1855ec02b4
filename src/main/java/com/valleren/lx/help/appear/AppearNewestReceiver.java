/*
 * Listens for two broadcast actions on behalf of AppearNewestFrag. The plain appear action starts
 * a network refresh. The send-success action, sent by AppearShoutPublisher after a post, reloads
 * the list from the local cache without any request.
 */
package com.valleren.lx.help.appear;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.feed.ShoutApi;

/**
 * 最新接收者
 * 
 * 
 * 
 */
class AppearNewestReceiver extends BroadcastReceiver {
	final AppearNewestFrag fragment;

	AppearNewestReceiver(AppearNewestFrag fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored; getAction must be non-null, because equals is called on it.
		if (intent.getAction().equals("com.valleren.lx.help.appear")) {
			// 刷新列表
			fragment.refreshList(true, false);
		} else if (intent.getAction().equals(
				"com.valleren.lx.help.appear.sendsuccess")) {
			// The list reloads the cache the publisher has just written: the one of its own type.
			if (intent.getIntExtra("shoutType", 0) == fragment.listType) {
				// An intent without the shoutType extra reads as 0 and matches only a list whose
				// type is 0.
				fragment.shoutList = ShoutApi.loadAppearShouts(context,
						fragment.myAccountId, fragment.officeId,
						fragment.listType);

				// The loaded list replaces the adapter's list, and refresh completion is then
				// reported to the list view.
				fragment.adapter.setListSize(fragment.shoutList.size());
				fragment.adapter.setShouts(fragment.shoutList);
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.onRefreshComplete();
			}
		}

	}
}
