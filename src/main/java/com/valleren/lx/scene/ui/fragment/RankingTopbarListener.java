/*
 * Routes the ranking screen's top bar to ScRankingFragment: the left button calls finishActivity,
 * the right button calls showFilterDialog, and a title tap does nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * Back closes the ranking; the right button opens (or closes) its filter.
 */
class RankingTopbarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScRankingFragment owner;

	RankingTopbarListener(ScRankingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		owner.showFilterDialog();
	}

	@Override
	public void onTitleClick(View view) {
	}
}
