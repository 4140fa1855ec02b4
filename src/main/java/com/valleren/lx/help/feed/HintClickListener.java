/*
 * On click, starts a reply in ReplyShout, passing the text of string resource R.string.sethint as
 * its argument.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.lx.help.R;

class HintClickListener implements View.OnClickListener {
	final ReplyShout shout;

	HintClickListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onClick(View v) {
		shout.startReply(shout.getResources().getString(R.string.sethint));
	}
}
