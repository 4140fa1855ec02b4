/*
 * Click listener that closes the say-hello gift window by finishing it, whatever view was tapped.
 */
package com.valleren.flower;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final SayHelloByGiftWindow window;

	CancelClickListener(SayHelloByGiftWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.finish();
	}
}
