/*
 * Click listener that finishes the say-hello gift window, with the same effect as the cancel
 * listener.
 */
package com.valleren.flower;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final SayHelloByGiftWindow window;

	CloseClickListener(SayHelloByGiftWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.finish();
	}
}
