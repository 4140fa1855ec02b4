/*
 * Handles the three buttons of a dialog on the gift address screen: button 1 closes the screen,
 * button 2 does nothing, and button 3 submits the edited address.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.ThreeButtonListener;

class AddressDialogButtonListener implements ThreeButtonListener {

	AddressDialogButtonListener(ReceiveGiftAddressInfoAct activity) {
		this.activity = activity;
	}

	public void onButton1Click(View view) {
		activity.finish();
	}

	public void onButton2Click(View view) {
	}

	public void onButton3Click(View view) {
		// Submits only in modify mode and only when the activity's input checks pass; in any other
		// case the tap is ignored.
		if (!activity.isModify || !activity.validateInput())
			return;
		activity.cityDialog = new LoadingDialog(activity.context, "");
		CommonHelper.showDialogWithText("处理中", activity.cityDialog);
		activity.submit();
	}

	final ReceiveGiftAddressInfoAct activity;
}
