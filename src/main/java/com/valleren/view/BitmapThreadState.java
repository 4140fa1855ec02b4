/*
 * Per-thread record that pairs a BitmapManager state, ALLOW by default, with decode options that
 * start null.
 */
package com.valleren.view;

import android.graphics.BitmapFactory;

class BitmapThreadState {
	public BitmapManager.State state = BitmapManager.State.ALLOW;
	public BitmapFactory.Options decodeOptions;

	@Override
	public String toString() {
		// Any state other than CANCEL or ALLOW prints as "?".
		return "thread state = "
				+ ((state == BitmapManager.State.CANCEL) ? "Cancel"
						: ((state == BitmapManager.State.ALLOW) ? "Allow" : "?"))
				+ ", options = " + decodeOptions;
	}
}
