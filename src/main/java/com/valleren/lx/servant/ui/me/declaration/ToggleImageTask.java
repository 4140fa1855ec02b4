/*
 * Applies an IconToggle's drawable resource to its image view when run.
 */
package com.valleren.lx.servant.ui.me.declaration;

class ToggleImageTask implements Runnable {

	final IconToggle toggle;

	ToggleImageTask(IconToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void run() {
		toggle.view.setImageResource(toggle.resId);
	}
}
