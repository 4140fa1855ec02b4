/*
 * Detail-menu delete entry. Instead of deleting at once, it opens a confirmation LXDialog, and its
 * DeleteConfirmListener performs the deletion.
 */
package com.valleren.lx.help.feed;

import com.valleren.model.ConfirmCallback;
import com.valleren.view.LXDialog;

// 详细内容菜单：删除
class DeleteCallback implements ConfirmCallback {
	final ReplyShout shout;

	DeleteCallback(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onConfirm() {
		LXDialog dialog = new LXDialog(shout.hostActivity, "删除", "确定要删除吗?");
		dialog.setButtonListener(new DeleteConfirmListener(this));
		dialog.show();
	}
}
