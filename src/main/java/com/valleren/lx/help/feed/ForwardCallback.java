/*
 * Detail-menu forward entry. It passes the host activity, the current shout and the account id to
 * CommonHelper.shareFeedToIm.
 */
package com.valleren.lx.help.feed;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.CommonHelper;

// 详细内容菜单：转发
class ForwardCallback implements ConfirmCallback {
	final ReplyShout shout;

	ForwardCallback(ReplyShout shout) {
		this.shout = shout;
	}

	@Override
	public void onConfirm() {
		CommonHelper.shareFeedToIm(shout.hostActivity, shout.shout, shout.accountId);
	}
}
