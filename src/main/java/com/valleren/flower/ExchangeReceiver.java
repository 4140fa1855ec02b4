package com.valleren.flower;

import android.content.Context;
import android.content.Intent;

/**
 * Reloads the address list whenever an address-change broadcast arrives, for example after an
 * address is added.
 */
class ExchangeReceiver implements AddressModifiedCallback {
	final SelectAddressAct act;

	ExchangeReceiver(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public void onAddressModified(Context context, Intent intent) {
		act.loadAddresses();
	}
}
