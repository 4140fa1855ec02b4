/*
 * Dismisses the ShoutSendPopup whenever the view it is attached to is clicked.
 */
package com.valleren.lx.help.feed;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	final ShoutSendPopup popup;

	PopupClickListener(ShoutSendPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
