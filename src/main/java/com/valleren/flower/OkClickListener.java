/*
 * Closes the owning GiftValueDialog by cancelling its AlertDialog when the OK button is tapped.
 */
package com.valleren.flower;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final GiftValueDialog dialog;
	OkClickListener(GiftValueDialog dialog) {
		super();
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		this.dialog.dialog.cancel();
	}
}
