/*
 * Click listener that closes the ReplyShout activity on any click of its view.
 */
package com.valleren.lx.help.feed;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ReplyShout shout;

	FinishClickListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onClick(View v) {
		shout.finish();
	}
}
