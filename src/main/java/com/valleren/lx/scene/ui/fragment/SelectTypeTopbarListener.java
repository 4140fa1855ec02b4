/*
 * Top bar of the select-type screen: the left button calls finishActivity, the right button calls
 * submitDynamic, and a title tap does nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * Back returns to the editor; the right button publishes the dynamic with the kind chosen.
 */
class SelectTypeTopbarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScSelectDynamicTypeFragment owner;

	SelectTypeTopbarListener(ScSelectDynamicTypeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		owner.submitDynamic();
	}

	@Override
	public void onTitleClick(View view) {
	}
}
