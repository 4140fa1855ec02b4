/*
 * Click handler that calls the publish fragment's startVoiceRecord with its current activity.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * The record line opens the voice recorder.
 */
class RecordAudioClickListener implements View.OnClickListener {

	final ScDynamicPublishFragment owner;

	RecordAudioClickListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startVoiceRecord(owner.getActivity());
	}
}
