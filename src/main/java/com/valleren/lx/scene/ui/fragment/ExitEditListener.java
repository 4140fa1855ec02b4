/*
 * The dialog's first button finishes the editor's activity and drops the draft; the second does
 * nothing, so the draft stays in place.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.view.TwoButtonCallback;

/**
 * Leaving the editor throws away what was written; continuing keeps it.
 */
class ExitEditListener implements TwoButtonCallback {

	final ScDynamicPublishFragment owner;

	ExitEditListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onBtn1Click() {
		owner.finishActivity();
	}

	@Override
	public void onBtn2Click() {
	}
}
