/*
 * Sets the comment bar's hint to the private-message text when the toggle opens, and clears it
 * with null when it closes.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.queen.ui.view.ToggleCallback;

/**
 * The private-message switch of the comment bar: its hint says whether the comment goes only to the author.
 */
class PrivateMsgListener implements ToggleCallback {

	final ScDynamicDetailFragment owner;

	PrivateMsgListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onToggle(boolean open) {
		owner.commentBar.setHint(open ? "私信给作者" : null);
	}
}
