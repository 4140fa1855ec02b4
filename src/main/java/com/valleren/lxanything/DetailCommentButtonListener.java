/*
 * Asks the details screen to start a reply with the given hint text, for commenting on the post
 * itself.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * The post's comment button opens the input for a comment on the post.
 */
class DetailCommentButtonListener implements View.OnClickListener {
	final HelpdetailAct activity;

	DetailCommentButtonListener(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startReply("说点什么吧");
	}
}
