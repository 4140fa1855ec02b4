/*
 * Runs the popup's SendAction when the send view is clicked, so setSendListener must be called
 * first.
 */
package com.valleren.lx.help.feed;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final ShoutSendPopup popup;

	SendClickListener(ShoutSendPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.sendListener.onSend();
	}
}
