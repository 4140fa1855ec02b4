/*
 * On click, passes the clicked view to ReplyShout.showPopupMenu so the menu can be shown for it.
 */
package com.valleren.lx.help.feed;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final ReplyShout shout;

	MenuClickListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onClick(View v) {
		shout.showPopupMenu(v);
	}
}
