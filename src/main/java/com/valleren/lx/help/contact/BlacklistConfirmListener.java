/*
 * Two-button dialog callback for the contact details page that acts only when the user confirms.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.TwoButtonCallback;

class BlacklistConfirmListener implements TwoButtonCallback {
	final ContactInfoDetailsAct activity;

	BlacklistConfirmListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onBtn1Click() {
		// Button 1 confirms the blacklisting; button 2 only closes the dialog.
		activity.addToBlacklist();
	}

	@Override
	public void onBtn2Click() {
	}
}
