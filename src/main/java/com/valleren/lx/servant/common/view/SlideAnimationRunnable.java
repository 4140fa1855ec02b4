/*
 * Animates a SlideSwitch knob to its on or off end, moving currentX 3 pixels per step with a 3 ms
 * sleep and refreshing after each step. When the loop ends, it snaps position, alpha, checked and
 * lastX to the end state. If a toggle listener is set, it then sends message 1 for on or 0 for off
 * through the handler.
 */
package com.valleren.lx.servant.common.view;

import android.os.Handler;

class SlideAnimationRunnable implements Runnable {

	final SlideSwitch slideSwitch;
	final boolean turnOn;
	final Handler handler;

	SlideAnimationRunnable(SlideSwitch slideSwitch, boolean turnOn,
			Handler handler) {
		this.slideSwitch = slideSwitch;
		this.turnOn = turnOn;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (turnOn) {
			while (slideSwitch.currentX <= slideSwitch.maxX) {
				// Alpha follows the position, e.g. currentX 30 of maxX 60 gives 127.
				slideSwitch.bgAlpha = (int) (slideSwitch.currentX * 255.0F / slideSwitch.maxX);
				slideSwitch.refresh();
				slideSwitch.currentX += 3;
				try {
					Thread.sleep(3L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			slideSwitch.bgAlpha = 255;
			slideSwitch.currentX = slideSwitch.maxX;
			slideSwitch.checked = true;
			if (slideSwitch.toggleListener != null) {
				handler.sendEmptyMessage(1);
			}
			slideSwitch.lastX = slideSwitch.maxX;
		} else {
			while (slideSwitch.currentX >= slideSwitch.minX) {
				slideSwitch.bgAlpha = (int) (slideSwitch.currentX * 255.0F / slideSwitch.maxX);
				slideSwitch.refresh();
				slideSwitch.currentX -= 3;
				try {
					Thread.sleep(3L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			slideSwitch.bgAlpha = 0;
			slideSwitch.currentX = slideSwitch.minX;
			slideSwitch.checked = false;
			if (slideSwitch.toggleListener != null) {
				handler.sendEmptyMessage(0);
			}
			slideSwitch.lastX = slideSwitch.minX;
		}
	}
}
