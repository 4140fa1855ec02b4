/*
 * Detail-menu share entry. It passes "分享" (share), the shout's text and its image to
 * CommonHelper.shareWithDefaults.
 */
package com.valleren.lx.help.feed;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.CommonHelper;

// 详细内容菜单：分享
class ShareCallback implements ConfirmCallback {
	final ReplyShout shout;

	ShareCallback(ReplyShout shout) {
		this.shout = shout;
	}

	@Override
	public void onConfirm() {
		CommonHelper.shareWithDefaults(shout.hostActivity, "分享", shout.shout.getContent(), shout.shout.getShoutImg());
	}
}
