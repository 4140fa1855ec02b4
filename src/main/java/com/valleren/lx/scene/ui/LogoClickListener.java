/*
 * Click handler on the creation screen's logo view; it only forwards the click to the owner's
 * pickLogo.
 */
package com.valleren.lx.scene.ui;

import android.view.View;

/**
 * The logo picks the scene's picture (gallery or camera), which is uploaded.
 */
class LogoClickListener implements View.OnClickListener {

	final ScCreateActivity owner;

	LogoClickListener(ScCreateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.pickLogo();
	}
}
