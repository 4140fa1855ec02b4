package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * When another screen changed an address, the manager reloads its list.
 */
class AddressModifyListener implements IntentLauncher2 {
	final AddressManangerAct act;

	AddressModifyListener(AddressManangerAct act) {
		this.act = act;
	}

	@Override
	public void launchIntent(Context context, Intent intent) {
		act.loadAddresses();
	}
}
