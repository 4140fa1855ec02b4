/*
 * Button listener for the greeting note shown after a successful response; only the second button
 * records that the note must not show again.
 */
package com.valleren.message;

import com.valleren.view.TwoButtonCallback;

class AgreeNoteDialogListener implements TwoButtonCallback {
	private final ResponseHandler owner;

	AgreeNoteDialogListener(final ResponseHandler handler) {
		owner = handler;
	}

	@Override
	public void onBtn1Click() {
	}

	@Override
	public void onBtn2Click() {
		owner.owner.markNoteShown("sp_agree_no_notes_again");
	}
}
