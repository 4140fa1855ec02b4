/*
 * Drives hold-to-talk: a press posts the start task, dragging more than 80 dp above the view
 * enters the cancel state, release posts the end task, and a cancelled gesture resets the voice
 * UI.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.DensityUtil;
import com.valleren.util.StorageUtil;

class GestureTouchListener implements View.OnTouchListener {
	 final BottomIMBar bar;

	GestureTouchListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public boolean onTouch( View View, MotionEvent event) {
		int cancelThresholdPx = DensityUtil.dpToPx(bar.activity, 80.0F);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Without a mounted SD card, only a toast is shown and nothing is posted.
			if (!StorageUtil.isSdCardMounted()) {
				StorageUtil.showNoSdCardToast();
			} else {
				 final Runnable r = new GestureStartRunnable(
						this);
				bar.voiceHandler.postStart(r);
				event.getY();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// y goes negative above the view's top edge; with a 160 px threshold, y = -200 gives
			// deltaY 200, so the cancel state is set.
			float deltaY = 0.0F - event.getY();

			if (deltaY > cancelThresholdPx)
				bar.voiceHandler.setCancelState();
			else {
				bar.voiceHandler.setNormalState();
			}
			break;

		case MotionEvent.ACTION_UP:
			final Runnable r = new GestureEndRunnable(
					this);
			bar.voiceHandler.postEnd(r);
			break;

		case MotionEvent.ACTION_CANCEL:
			bar.resetVoiceUi();
		}

		return true;
	}
}
