/*
 * Forwards a click on the recording's delete button to the fragment's showDeleteAudioDialog; the
 * click removes nothing itself.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * The delete button of the recording asks before dropping it.
 */
class DeleteAudioClickListener implements View.OnClickListener {

	final ScDynamicPublishFragment owner;

	DeleteAudioClickListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showDeleteAudioDialog();
	}
}
