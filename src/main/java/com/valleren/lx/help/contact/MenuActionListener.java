/*
 * Forwards the selected menu index unchanged to ContactInfoDetailsAct.handleMenuAction, which
 * decides what each index does.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.ItemSelectListener;

class MenuActionListener implements ItemSelectListener {
	final ContactInfoDetailsAct activity;

	MenuActionListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onItemSelected(int index) {
		ContactInfoDetailsAct.handleMenuAction(activity, index);
	}
}
