/*
 * Reacts only to the end of a shake. It vibrates once with the pattern 0, 200, 500, 200 ms (repeat
 * index -1 plays it once), then posts SendShoutTask to run 200 ms later.
 */
package com.valleren.lx.help.appear;

import android.os.Handler;

import com.valleren.shake.ShakeListener;

class VibrationListener implements ShakeListener {
	
	final AppearMainAct activity;
	
	VibrationListener(AppearMainAct activity){
		this.activity = activity;
	}

	@Override
	public void onShaking(long averageStrength) {
	}

	@Override
	public void onShakeEnd(long shakeCount, long shakeTime) {
		long[] pattern = { 0, 200, 500, 200 };
		activity.vibrator.vibrate(pattern, -1);
		new Handler().postDelayed(new SendShoutTask(this), 200);
	}

	@Override
	public void onShakeStart(long startStrength) {
	}
}
