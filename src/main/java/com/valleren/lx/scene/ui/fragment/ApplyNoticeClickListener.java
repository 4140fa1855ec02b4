/*
 * Wires the two buttons of the application dialog: the first calls the fragment's acceptApply, and
 * the second does nothing of its own.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.view.TwoButtonCallback;

/**
 * Agreeing lets the applicant publish in the scene; ignoring leaves the application.
 */
class ApplyNoticeClickListener implements TwoButtonCallback {

	final ScCheckApplyFragment owner;

	ApplyNoticeClickListener(ScCheckApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onBtn1Click() {
		owner.acceptApply();
	}

	@Override
	public void onBtn2Click() {
	}
}
