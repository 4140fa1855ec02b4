/*
 * Callback for the detail screen's send button; every click calls the fragment's sendComment.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewClickCallback;

/**
 * The send button sends the typed comment.
 */
class SendClickListener implements ViewClickCallback {

	final ScDynamicDetailFragment owner;

	SendClickListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onViewClick(View view) {
		owner.sendComment();
	}
}
