/*
 * On click, stores a new loading dialog in the activity's loadingDialog field, replacing any
 * earlier one, shows it with the text 设置中 and then asks the activity to set the default address.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;

class AddressSaveClickListener implements View.OnClickListener {

	final AddressDetailsAct activity;

	AddressSaveClickListener(AddressDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingDialog = new LoadingDialog(activity.context, "");
		CommonHelper.showDialogWithText("设置中", activity.loadingDialog);
		activity.setDefaultAddress();

	}

}
