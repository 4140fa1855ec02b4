/*
 * Lowers the gift count in the window by one, never below one, and writes it back with the flower
 * suffix.
 */
package com.valleren.flower;

import android.view.View;

class DecreaseCountListener implements View.OnClickListener {
	final SayHelloByGiftWindow window;

	DecreaseCountListener(SayHelloByGiftWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		int num = window.getSelectedNum();
		// Example: 3 becomes 2, while 1 or 0 becomes 1.
		if (num > 1) {
			num--;
		} else {
			num = 1;
		}

		window.editNum.setText(num + "朵");
	}
}
