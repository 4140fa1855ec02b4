/*
 * Pull-to-refresh hook that asks the fragment for a full refresh, the same call the appear
 * broadcast makes.
 */
package com.valleren.lx.help.appear;

import com.valleren.view.OnRefreshListener;

class AppearNewestRefreshListener implements OnRefreshListener {
	final AppearNewestFrag fragment;

	AppearNewestRefreshListener(AppearNewestFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// 刷新列表
		fragment.refreshList(true, false);
	}

}
