/*
 * Repeats single steps: each run moves the picker by one in the stored direction, then posts
 * itself again after the picker's repeatDelay until it is removed from the picker's queue.
 */
package com.valleren.view;

class PickerRepeatRunnable implements Runnable {
	final NumberPicker picker;
	private boolean increment;

	PickerRepeatRunnable(NumberPicker picker) {
		this.picker = picker;
	}

	final void setIncrement(boolean increment) {
		this.increment = increment;
	}

	@Override
	public void run() {
		NumberPicker.changeValueByOne(this.picker, this.increment);
		this.picker.postDelayed(this, this.picker.repeatDelay);
	}
}
