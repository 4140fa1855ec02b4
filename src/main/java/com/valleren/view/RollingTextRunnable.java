/*
 * Starts one roll of a RollingLayout: it fills the two text views with the texts at getPreIndex
 * and getNextIndex, then animates the first with preAnimation and the second with nextAnimation.
 */
package com.valleren.view;

class RollingTextRunnable implements Runnable {
	final RollingLayout layout;

	RollingTextRunnable(RollingLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		// The forward flag swaps the roles: forward puts the previous text in textTwo and the next
		// in textOne, and backward does the reverse.
		if (this.layout.forward) {
			this.layout.textTwo.setText(this.layout.texts[this.layout.getPreIndex()]);
			this.layout.textOne.setText(this.layout.texts[this.layout.getNextIndex()]);
			this.layout.textTwo.startAnimation(this.layout.preAnimation);
			this.layout.textOne.startAnimation(this.layout.nextAnimation);
		} else {
			this.layout.textOne.setText(this.layout.texts[this.layout.getPreIndex()]);
			this.layout.textTwo.setText(this.layout.texts[this.layout.getNextIndex()]);
			this.layout.textOne.startAnimation(this.layout.preAnimation);
			this.layout.textTwo.startAnimation(this.layout.nextAnimation);
		}
	}
}
