/*
 * Ignores the context and intent it is given and calls loadAddresses on the manager, whatever
 * changed.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * When another screen changed an address, the manager reloads its list.
 */
class AddressModifyListener implements AddressModifiedCallback {
	final AddressManangerAct act;

	AddressModifyListener(AddressManangerAct act) {
		this.act = act;
	}

	@Override
	public void onAddressModified(Context context, Intent intent) {
		act.loadAddresses();
	}
}
