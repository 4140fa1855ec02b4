/*
 * Copies the chosen preset count, looked up by its index in the window's numItems, into the
 * window's count field as text.
 */
package com.valleren.flower;

import android.content.DialogInterface;

class GiftCountItemListener implements DialogInterface.OnClickListener {
	final GiftCountClickListener parent;

	GiftCountItemListener(GiftCountClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.window.editNum.setText(parent.window.numItems[which]);
	}
}
