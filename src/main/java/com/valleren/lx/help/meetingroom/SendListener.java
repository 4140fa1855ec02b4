/*
 * Send click handler: blank or whitespace-only text is ignored; otherwise the text goes out, the
 * input is emptied and a scroll to the newest message is posted.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The send button sends the typed text to the room and empties the input.
 */
final class SendListener implements View.OnClickListener {
	final BaseChattingFrag frag;

	SendListener(BaseChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		String text = frag.bottomIMBar.getEditString();
		if (text != null && text.trim().length() > 0) {
			frag.sendText(text);
			frag.bottomIMBar.setEditString("");
			frag.postScrollTask();
		}
	}
}
