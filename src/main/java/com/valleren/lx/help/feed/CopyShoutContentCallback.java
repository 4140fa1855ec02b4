/*
 * Confirm action for the detail menu's copy entry. It puts the shout's content on the clipboard
 * via StorageUtil and shows a long confirmation toast.
 */
package com.valleren.lx.help.feed;

import android.widget.Toast;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.StorageUtil;

// 详细内容菜单：复制内容
class CopyShoutContentCallback implements ConfirmCallback {
	final ReplyShout shout;

	CopyShoutContentCallback(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onConfirm() {
		StorageUtil.copyToClipboard(shout.hostActivity, shout.shout.getContent());
		Toast.makeText(shout.hostActivity, "已复制到剪切板", Toast.LENGTH_LONG).show();
		
	}
}
