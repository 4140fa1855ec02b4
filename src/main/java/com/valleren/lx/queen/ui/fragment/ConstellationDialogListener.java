/*
 * Two-button dialog callback for the constellation screen: the first button submits the chosen
 * constellation through the owning fragment, the second does nothing.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.view.TwoButtonCallback;

class ConstellationDialogListener implements TwoButtonCallback {
	final ConstellationSelectFragment owner;
	ConstellationDialogListener(ConstellationSelectFragment owner){
		this.owner=owner;
	}
	@Override
	public void onBtn1Click() {
		owner.submitConstellation();
	}

	@Override
	public void onBtn2Click() {

	}
}
