/*
 * Links the pull-to-refresh callback to the fragment, reloading its app list with the flag true on
 * each refresh.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.view.OnRefreshListener;

class ClassifyRefreshListener implements OnRefreshListener {

	final AppClassifyFrag fragment;

	ClassifyRefreshListener(AppClassifyFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadApps(true);
	}
}
