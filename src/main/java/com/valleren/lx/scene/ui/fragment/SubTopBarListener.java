/*
 * Top bar of the sub profile: the left button calls finishActivity, the right button calls
 * showMoreMenu, and a title tap does nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * Back closes the profile; the right button opens its menu.
 */
class SubTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScProfileContentSubFrag owner;

	SubTopBarListener(ScProfileContentSubFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		owner.showMoreMenu();
	}

	@Override
	public void onTitleClick(View view) {
	}
}
