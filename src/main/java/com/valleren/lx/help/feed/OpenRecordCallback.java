/*
 * Opens AccessApplicationRecordActivity for the current shout, passing its id in the "mShoutId"
 * extra. ReplyShout serves as the starting context.
 */
package com.valleren.lx.help.feed;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

// 查看接入应用记录
class OpenRecordCallback implements ConfirmCallback {
	final ReplyShout shout;

	OpenRecordCallback(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(shout, AccessApplicationRecordActivity.class);
		intent.putExtra("mShoutId", shout.shout.getId());
		shout.startActivity(intent);
	}
}
