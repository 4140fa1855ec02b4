/*
 * Connects the grid's pull gestures to NewComerAct. Pulling down re-requests the current pageSize.
 * Pulling up asks for 20 more entries, or, once hasMore is false, posts message 10 so the handler
 * ends the refresh and shows the no-more toast.
 */
package com.valleren.lx.help.bangperson;

import android.widget.GridView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

class NewComerPullListener implements OnRefreshListener2<GridView> {
	final NewComerAct activity;

	NewComerPullListener(NewComerAct activity) {
		this.activity = activity;

	}

	// pulled down: reload
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		activity.loadContacts();
	}

	// pulled up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		if (activity.hasMore) {
			// For example, 20 becomes 40, and the next request refetches all 40 entries for
			// parseContacts to compare with the previous size.
			activity.pageSize += 20;
			activity.loadContacts();
		} else {
			activity.handler.obtainMessage(10).sendToTarget();
		}
	}
}
