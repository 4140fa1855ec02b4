/*
 * Each pull on the scroll view calls the mine fragment's three loaders in turn. The listener
 * itself tracks nothing about the refresh.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.ScrollView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull reloads the profile and its counts.
 */
class MineRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final ScMineFrag owner;

	MineRefreshListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		owner.loadProfile();
		owner.loadUserInfo();
		owner.loadSections();
	}
}
