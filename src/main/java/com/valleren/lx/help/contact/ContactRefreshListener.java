package com.valleren.lx.help.contact;

import android.widget.ScrollView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

/**
 * Pull-down (onPullDownToRefresh) reloads the contact detail with the refresh flag set; pull-up
 * (onPullUpToRefresh) does nothing.
 */
class ContactRefreshListener implements OnRefreshListener2<ScrollView> {
	final ContactInfoDetailsAct activity;

	ContactRefreshListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.fetchContactDetail();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
	}
}
