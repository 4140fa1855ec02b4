/*
 * On click, asks the adapter to show its add-contact dialog for the message sender's account.
 */
package com.valleren.im;

import android.view.View;

class FromAccountClickListener implements View.OnClickListener {
	final IMCursorAdapter adapter;
	final IM message;

	FromAccountClickListener(IMCursorAdapter ca, IM im) {
		adapter = ca;
		message = im;
	}

	@Override
	public void onClick(View v) {
		adapter.showAddContactDialog(message.getFromAccount());
	}
}
