/*
 * Opens a dialog of preset flower counts built by the window's initNumOptions, and picking one
 * writes it into the count field. Nothing is shown when no options were built.
 */
package com.valleren.flower;

import android.app.AlertDialog;
import android.view.View;

class GiftCountClickListener implements View.OnClickListener {
	final SayHelloByGiftWindow window;

	GiftCountClickListener(SayHelloByGiftWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.initNumOptions();
		if (window.numItems != null) {
			AlertDialog.Builder chooseDialog = new AlertDialog.Builder(window);
			chooseDialog.setTitle("选择礼物数量");
			chooseDialog.setItems(window.numItems, new GiftCountItemListener(GiftCountClickListener.this));
			chooseDialog.setNegativeButton("取消", null);
			chooseDialog.show();
		}
	}
}
