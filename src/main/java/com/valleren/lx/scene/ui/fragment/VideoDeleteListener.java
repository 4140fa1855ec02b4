/*
 * Confirm callback for deleting a video: button 1 removes the entry at the given position from the
 * media list, clears hasVideo and refreshes the photo views; button 2 does nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.view.TwoButtonCallback;

/**
 * The video is dropped from the dynamic.
 */
class VideoDeleteListener implements TwoButtonCallback {

	final ScDynamicPublishFragment owner;
	final int position;

	VideoDeleteListener(ScDynamicPublishFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onBtn1Click() {
		// The range check stops an out-of-range position from being removed; the list is then left
		// unchanged.
		if (position >= 0 && position < owner.mediaList.size()) {
			owner.mediaList.remove(position);
			owner.hasVideo = false;
			// The groups are rebuilt from the list before onPhotoChanged runs.
			owner.refreshPhotoGroups();
			owner.onPhotoChanged();
		}
	}

	@Override
	public void onBtn2Click() {
	}
}
