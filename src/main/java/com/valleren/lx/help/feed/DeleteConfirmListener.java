/*
 * Handles the delete confirmation dialog. Button 1 calls ReplyShout.deleteShout through the owning
 * DeleteCallback, and button 2 does nothing.
 */
package com.valleren.lx.help.feed;

import com.valleren.view.TwoButtonCallback;

class DeleteConfirmListener implements TwoButtonCallback {
	final DeleteCallback owner;

	DeleteConfirmListener(DeleteCallback their) {
		this.owner = their;
	}

	@Override
	public void onBtn1Click() {
		owner.shout.deleteShout();
	}

	@Override
	public void onBtn2Click() {
	}
}
