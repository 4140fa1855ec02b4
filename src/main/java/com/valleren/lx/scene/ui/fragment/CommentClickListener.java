/*
 * Prepares the comment bar for a comment on the dynamic itself. Clearing replyTarget and hiding
 * replyGroup drop any reply in progress, then the bar is shown with its hint cleared.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * The comment button opens the comment bar for a comment on the dynamic.
 */
class CommentClickListener implements View.OnClickListener {

	final ScDynamicDetailFragment owner;

	CommentClickListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.replyTarget = null;
		owner.replyGroup.setVisibility(View.GONE);
		owner.commentBar.setVisibility(View.VISIBLE);
		owner.commentBar.setHint(null);
	}
}
