/*
 * Raises the flower count by one, capped at the number of free flowers held, and keeps it at one
 * when none are held. Example: with 3 held, 2 becomes 3 and 3 stays 3.
 */
package com.valleren.flower;

import android.view.View;

class IncreaseCountListener implements View.OnClickListener {
	final SayHelloByGiftWindow window;

	IncreaseCountListener(SayHelloByGiftWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		int num = window.getSelectedNum();
		if (window.currentFreeFlowerNum == 0) {
			num = 1;
		} else if (num >= window.currentFreeFlowerNum) {
			num = window.currentFreeFlowerNum;
		} else {
			num++;
		}

		window.editNum.setText(num + "朵");
	}
}
