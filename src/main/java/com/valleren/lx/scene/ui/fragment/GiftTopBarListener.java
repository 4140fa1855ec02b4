/*
 * Handles the user-gift top bar. Only the left button acts, closing through the owner's
 * finishActivity; right-button and title clicks are ignored.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * Back closes the gifts.
 */
class GiftTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScUserGiftFragment owner;

	GiftTopBarListener(ScUserGiftFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
	}

	@Override
	public void onTitleClick(View view) {
	}
}
