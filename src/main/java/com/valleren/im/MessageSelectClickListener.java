/*
 * Built for each row with the message, its id and its check icon, so a click needs no lookups.
 */
package com.valleren.im;

import android.view.View;
import android.widget.ImageView;

/**
 * Toggles selection of a message and updates its icon.
 */
class MessageSelectClickListener implements View.OnClickListener {
	final IMCursorAdapter adapter;
	final IM message;
	final long msgId;
	final ImageView icon;

	MessageSelectClickListener(IMCursorAdapter ca, IM im, long l, ImageView imageView) {
		adapter = ca;
		message = im;
		msgId = l;
		icon = imageView;
	}

	@Override
	public void onClick(View v) {
		// File type 10 and message type -99 cannot be selected.
		if (message.getFileType() == 10 || message.getType() == -99) {
			return;
		}
		// toggleSelected returns the new state, which setCheckState draws onto the icon; the
		// selection itself is kept in the IMSelectionManager singleton, keyed by msgId.
		boolean selected = IMSelectionManager.getInstance().toggleSelected(msgId);
		adapter.setCheckState(selected, icon, message);
	}
}
