/*
 * Click handler for picking a video: it closes the action dialog, then either opens the picker or
 * shows the size hint first, depending on a saved flag.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.scene.account.AccountManager;

/**
 * The video picker opens (the first time after a hint about the video's size).
 */
class VideoPickClickListener implements View.OnClickListener {

	final ScDynamicPublishFragment owner;

	VideoPickClickListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actionDialog.dismiss();
		// The video_size_hinted flag defaults to false, so the hint shows until
		// VideoSizeHintListener saves true.
		if (AccountManager.getInstance().getPreferences().getBoolean("video_size_hinted", false)) {
			ScDynamicPublishFragment.startVideoPick(owner.getActivity());
		} else {
			owner.showVideoSizeHint(owner.getActivity());
		}
	}
}
