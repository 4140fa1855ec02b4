/*
 * When the view switches back from the face panel, the reply group is hidden; the comment bar and
 * the reply target are left as they are.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewChangeCallback;

/**
 * Back from the face panel to the keyboard: the comment bar keeps the room.
 */
class FaceHideListener implements ViewChangeCallback {

	final ScDynamicDetailFragment owner;

	FaceHideListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onViewChange(View view) {
		owner.replyGroup.setVisibility(View.GONE);
	}
}
