/*
 * Orders addresses by their isSelected flag alone.
 */
package com.valleren.flower;

import java.util.Comparator;

/**
 * Puts the default address first and keeps the server order otherwise.
 */
class AddressSortComparator implements Comparator<ExchangePerson> {
	final AddressManangerAct act;

	AddressSortComparator(AddressManangerAct act) {
		this.act = act;
	}

	@Override
	public int compare(ExchangePerson a, ExchangePerson b) {
		// A selected a against an unselected b gives 0 - 1 = -1, so a sorts first; equal flags
		// give 0.
		return (b.isSelected() ? 1 : 0) - (a.isSelected() ? 1 : 0);
	}
}
