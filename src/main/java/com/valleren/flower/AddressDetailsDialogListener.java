/*
 * Handles the three-button callbacks of the address-details activity: the first button finishes
 * it, the second does nothing, and the third opens the address editor for the current person.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class AddressDetailsDialogListener implements ThreeButtonListener {

	final AddressDetailsAct activity;

	AddressDetailsDialogListener(AddressDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		// With no person loaded, the third button does nothing; otherwise the editor gets the
		// person and the modify flag, and its result comes back under request code 100.
		if (activity.person != null) {
			Intent intent = new Intent(activity.context,
					ReceiveGiftAddressInfoAct.class);
			intent.putExtra("modify_exchangeperson_info", activity.person);
			intent.putExtra("modify_address_info", true);
			activity.startActivityForResult(intent, 100);
		}
	}

}
