/*
 * Closes the ReplyShout activity when the dialog this is attached to is cancelled.
 */
package com.valleren.lx.help.feed;

import android.content.DialogInterface;

class FinishCancelListener implements DialogInterface.OnCancelListener {
	final ReplyShout shout;

	FinishCancelListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		shout.finish();
	}
}
