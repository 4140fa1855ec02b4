/*
 * Button listener for the greeting note dialog; the second button stores a flag that stops
 * bindResponseView from showing the note again, then dismisses the dialog.
 */
package com.valleren.message;

import com.valleren.view.TwoButtonCallback;

class InviteNoteDialogListener implements TwoButtonCallback {
	private final NotificationResponder owner;

	InviteNoteDialogListener(final NotificationResponder notificationResponder) {
		owner = notificationResponder;
	}

	@Override
	public void onBtn1Click() {
	}

	@Override
	public void onBtn2Click() {
		owner.markNoteShown("sp_invite_no_notes_again");
		owner.noteDialog.dismiss();
	}
	
}
