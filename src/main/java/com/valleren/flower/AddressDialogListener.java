/*
 * Routes the three dialog buttons on the address selection screen: the first closes that screen,
 * the second does nothing, and the third opens the address manager screen.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class AddressDialogListener implements ThreeButtonListener {
	final SelectAddressAct act;

	AddressDialogListener(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public void onButton1Click(View v) {
		act.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		Intent i = new Intent(act.context, AddressManangerAct.class);
		act.startActivity(i);
	}
}
