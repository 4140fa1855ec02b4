/*
 * Back finishes the activity. For a loaded dynamic, the right button opens the action menu with no
 * comment, using type 2 when the signed-in user wrote it and type 4 otherwise.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.scene.account.AccountManager;

/**
 * Back closes the detail; the right button opens the dynamic's menu: delete for its author, report for others.
 */
class DynamicDetailTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScDynamicDetailFragment owner;

	DynamicDetailTopBarListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		if (owner.dynamic != null) {
			// ActionMenuListener later turns index 0 of this menu into a confirm of type 2 or type
			// 4.
			owner.showActionMenu(owner.dynamic.getUid() == AccountManager.getInstance().getUid() ? 2 : 4, null);
		}
	}

	@Override
	public void onTitleClick(View view) {
	}
}
