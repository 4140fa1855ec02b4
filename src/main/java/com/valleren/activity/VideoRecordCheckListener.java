/*
 * Maps the record toggle to VideoRecord: checking starts recording and the countdown, unchecking
 * stops the countdown and shows the preview.
 */
package com.valleren.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

class VideoRecordCheckListener implements CompoundButton.OnCheckedChangeListener {
	final VideoRecord owner;

	VideoRecordCheckListener(VideoRecord owner) {
		this.owner=owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Start recording
			if (this.owner.startRecording()) {
				this.owner.countDownTimer.start();
			} else {
				Toast.makeText(this.owner,
						"Some error in Camera !!", Toast.LENGTH_SHORT).show();
			}
		} else {
			this.owner.countDownTimer.cancel();
			this.owner.showRecordedPreview();
		}
	}
}
