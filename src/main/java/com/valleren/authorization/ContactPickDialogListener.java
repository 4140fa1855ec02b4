/*
 * Handles the two buttons of the remove-contact dialog. The first button marks the owning set
 * screen as removing, records the tapped row's contact as selectedContact, then calls
 * deleteContact. The second button does nothing.
 */
package com.valleren.authorization;

import com.valleren.view.TwoButtonCallback;

/**
 * 移除联系人dialog中按钮触摸事件
 * 
 */
class ContactPickDialogListener implements TwoButtonCallback {

	final AuthorizationContactSetRemoveClickListener owner;

	ContactPickDialogListener(AuthorizationContactSetRemoveClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBtn1Click() {

		owner.adapter.authorizationContactSetAct.removing = true;
		owner.adapter.authorizationContactSetAct.selectedContact = owner.adapter.contacts
				.get(owner.position);
		// Filter 2 deletes with the row's appType and filter 1 deletes with 0. Any other filter
		// value still sets the removing flag and the selected contact but deletes nothing.
		if (owner.adapter.authorizationContactSetAct.filter == 2) {
			owner.adapter.authorizationContactSetAct.deleteContact(owner.appType);
		} else if (owner.adapter.authorizationContactSetAct.filter == 1) {
			owner.adapter.authorizationContactSetAct.deleteContact(0);
		}
	}

	@Override
	public void onBtn2Click() {

	}

}
