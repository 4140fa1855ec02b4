package com.valleren.lx.help.contact;

import android.widget.ScrollView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.l;

/**
 * Pull-down (a) reloads the contact detail with the refresh flag set; pull-up (b) does nothing.
 */
class ContactRefreshListener implements l<ScrollView> {
	final ContactInfoDetailsAct activity;

	ContactRefreshListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void a(PullToRefreshBase<ScrollView> refreshView) {
		activity.fetchContactDetail();
	}

	@Override
	public void b(PullToRefreshBase<ScrollView> refreshView) {
	}
}
