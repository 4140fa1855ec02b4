/*
 * Drives VideoRecord's countdown: each tick shows the remaining time, blinks the record icon and
 * tracks elapsed seconds; on finish it shows the preview.
 */
package com.valleren.activity;

import android.os.CountDownTimer;

class RecordCountDownTimer extends CountDownTimer {
	final VideoRecord owner;

	RecordCountDownTimer(VideoRecord owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner=owner;
	}

	@Override
	public void onFinish() {
		this.owner.showRecordedPreview();
		// Reaching the end counts as the full duration, e.g. 10 for 10000 ms.
		owner.videoTime = owner.maxDurationMs / 1000;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.owner.timeElapsedText.setText(owner.formatTime(millisUntilFinished));
		this.owner.recImage.setSelected(!owner.recImage.isSelected());
		// Elapsed whole seconds: maxDurationMs 10000 with 7400 left gives 2600 / 1000 = 2.
		owner.videoTime = (int) (((this.owner.maxDurationMs - millisUntilFinished) / 1000));
		
		
	}
}
