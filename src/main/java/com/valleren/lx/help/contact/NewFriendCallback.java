/*
 * Runs the new-friends action by starting the send-gift flow with the current office id, the value
 * 3001L, true, and a fixed title.
 */
package com.valleren.lx.help.contact;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;

class NewFriendCallback implements ActionCallback {

	final AllContactListFrag outer;

	NewFriendCallback(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void execute() {
		CommonHelper.startSendGiftWithTitle(outer.activity, LXApplication.getInstance()
				.getCurrentOfficeId(), 3001L, true, "新的朋友");
	}
}
