/*
 * When a recording ends in the publish screen, this closes the record dialog, binds the file to
 * the voice view for playback, and swaps the record prompt for the audio row.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.lx.servant.common.view.RecordCompleteListener;

/**
 * A finished recording joins the dynamic and can be played back there.
 */
class VoiceRecordCompleteListener implements RecordCompleteListener {

	final ScDynamicPublishFragment owner;

	VoiceRecordCompleteListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRecordComplete(String path, int seconds) {
		owner.recordDialog.dismiss();
		owner.voiceView.bindVoice("file://" + path, seconds);
		owner.audioLayout.setVisibility(View.VISIBLE);
		owner.recordAudioText.setVisibility(View.GONE);
	}
}
