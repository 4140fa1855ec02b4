/*
 * Reacts to the view-select callback by hiding the owner's reply group. It keeps no state of its
 * own and acts directly on the fragment's field.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewSelectCallback;

/**
 * The face panel opened: the bar of gift, praise and comment counts makes room for it.
 */
class FaceShowListener implements ViewSelectCallback {

	final ScDynamicDetailFragment owner;

	FaceShowListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onViewSelect(View view) {
		owner.replyGroup.setVisibility(View.GONE);
	}
}
