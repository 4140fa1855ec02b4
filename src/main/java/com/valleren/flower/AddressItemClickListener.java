/*
 * Turns the tapped list position into an index into addresses and sends that ExchangePerson under
 * the "ExchangePerson" extra.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an address opens its details (request 101, after which the list reloads).
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressManangerAct act;

	AddressItemClickListener(AddressManangerAct act) {
		this.act = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions: with one header, position 3 is address 2, and a tap on the
		// header gives -1 and is ignored.
		int index = position - act.addressList.getHeaderViewsCount();
		if (act.addresses == null || index < 0 || index >= act.addresses.size()) {
			return;
		}
		Intent intent = new Intent(act.context, AddressDetailsAct.class);
		intent.putExtra("ExchangePerson", act.addresses.get(index));
		act.startActivityForResult(intent, 101);
	}
}
