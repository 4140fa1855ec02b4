/*
 * Acts only when a shake ends: it vibrates the given pattern once and schedules VibrationStopTask
 * on the activity handler.
 */
package com.valleren.lianxi;

import com.valleren.shake.ShakeListener;

class VibrationListener implements ShakeListener {
	final MainAct activity;

	VibrationListener(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onShaking(long duration) {

	}

	@Override
	public void onShakeEnd(long startTime, long endTime) {
		// Repeat index -1 plays the pattern once. The stop task at 200 ms cancels it before the
		// second pulse, which would start at 700 ms.
		activity.vibrator.vibrate(new long[] { 0, 200, 500, 200 }, -1);
		activity.handler.postDelayed(new VibrationStopTask(this), 200);
	}

	@Override
	public void onShakeStart(long startTime) {
	}
}
