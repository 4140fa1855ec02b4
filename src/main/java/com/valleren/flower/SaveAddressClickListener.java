/*
 * Saves a new gift address. The activity builds the person from its fields, and a null person
 * stops the save here. Only after that is a "processing" dialog shown and the add request sent
 * with SaveAddressCallback.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;

class SaveAddressClickListener implements View.OnClickListener {

	SaveAddressClickListener(ReceiveGiftAddressInfoAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		ExchangePerson person = activity.buildPerson();
		if (person != null) {
			activity.cityDialog = new LoadingDialog(activity.context, "");
			CommonHelper.showDialogWithText("处理中", activity.cityDialog);
			ExchangeApi.addAddress(activity.context, person,
					new SaveAddressCallback(this, person));
		}
	}

	final ReceiveGiftAddressInfoAct activity;
}
