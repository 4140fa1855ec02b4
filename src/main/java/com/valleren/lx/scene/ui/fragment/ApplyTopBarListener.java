/*
 * Handles the application form's top bar: back finishes the activity, and the right button reads
 * the reason field and hands it to the fragment to send.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * Back closes the form; the right button sends the application with the reason written.
 */
class ApplyTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScApplyFragment owner;

	ApplyTopBarListener(ScApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		// The reason is trimmed first, so one made only of spaces counts as empty and is refused
		// with a toast.
		String reason = owner.reasonEdit.getText().toString().trim();
		if (reason.length() == 0) {
			owner.showToast("请填写申请理由");
			return;
		}
		owner.sendApplyRequest(reason);
	}

	@Override
	public void onTitleClick(View view) {
	}
}
