/*
 * Drives the pressed highlight of a NumberPicker's upper and lower regions through callbacks
 * posted on the picker. startDelayed shows the highlight after the tap timeout; startNow flashes
 * it on and then off after the pressed-state duration; stop cancels pending posts and clears the
 * flags. Mode 1 is the lower region, mode 2 the upper. Both start methods call stop first, so a
 * new start replaces any pending run.
 */
package com.valleren.view;

import android.view.ViewConfiguration;

class PickerAutoRepeater implements Runnable {
	private final int initialDelay;
	private final int repeatDelay;
	final NumberPicker picker;
	private int state;
	private int mode;

	PickerAutoRepeater(NumberPicker picker) {
		this.picker = picker;
		this.initialDelay = 1;
		this.repeatDelay = 2;
	}

	public void stop() {
		this.state = 0;
		this.mode = 0;
		this.picker.removeCallbacks(this);
		if (this.picker.lowerPressed) {
			this.picker.lowerPressed = false;
			// Redraws only the lower region, from lowerRegionTop to the bottom.
			this.picker.invalidate(0, this.picker.lowerRegionTop, this.picker.getRight(), this.picker.getBottom());
		}
		this.picker.upperPressed = false;
		if (this.picker.upperPressed) {
			this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.upperRegionBottom);
		}
	}

	public void startDelayed(int i) {
		this.stop();
		this.state = 1;
		this.mode = i;
		// Waits the system tap timeout before showing the highlight; a stop before then cancels
		// it.
		this.picker.postDelayed(this, ViewConfiguration.getTapTimeout());
	}

	public void startNow(int i) {
		this.stop();
		this.state = 2;
		this.mode = i;
		this.picker.post(this);
	}

	@Override
	public void run() {
		switch (this.state) {
		case 1:
			switch (this.mode) {
			case 1:
				this.picker.lowerPressed = true;
				this.picker.invalidate(0, this.picker.lowerRegionTop, this.picker.getRight(), this.picker.getBottom());
				break;
			case 2:
				this.picker.upperPressed = true;
				this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.upperRegionBottom);
				break;
			}
			break;
		case 2:
			// Toggles the pressed highlight, re-posting itself while it is shown
			switch (this.mode) {
			case 1:
				// The first run turns the highlight on and schedules a second; the second finds it
				// on, turns it off and posts nothing more.
				if (!this.picker.lowerPressed) {
					this.picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
				}
				this.picker.lowerPressed = !this.picker.lowerPressed;
				this.picker.invalidate(0, this.picker.lowerRegionTop, this.picker.getRight(), this.picker.getBottom());
				break;
			case 2:
				if (!this.picker.upperPressed) {
					this.picker.postDelayed(this, ViewConfiguration.getPressedStateDuration());
				}
				this.picker.upperPressed = !this.picker.upperPressed;
				this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.upperRegionBottom);
				break;
			}
		}
	}
}
