/*
 * Confirming clears the fragment's voiceRecordView, hides the audio layout and shows the record
 * text again. Cancelling leaves the recording in place.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.view.TwoButtonCallback;

/**
 * The recording is dropped; the record line shows again.
 */
class DeleteAudioListener implements TwoButtonCallback {

	final ScDynamicPublishFragment owner;

	DeleteAudioListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onBtn1Click() {
		// With this reference null, the publish top bar can treat the draft as empty when nothing
		// else was written.
		owner.voiceRecordView = null;
		owner.audioLayout.setVisibility(View.GONE);
		owner.recordAudioText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBtn2Click() {
	}
}
