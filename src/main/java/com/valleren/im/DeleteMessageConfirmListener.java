/*
 * Two-button dialog callback bound to one message id: the first button calls the adapter's
 * addContact with that id, and the second does nothing.
 */
package com.valleren.im;

import com.valleren.view.TwoButtonCallback;

class DeleteMessageConfirmListener implements TwoButtonCallback {
	final IMCursorAdapter adapter;
	final long messageId;

	DeleteMessageConfirmListener(IMCursorAdapter ca, long msgId) {
		adapter = ca;
		messageId = msgId;
	}

	@Override
	public void onBtn1Click() {
		adapter.addContact(messageId);
	}

	@Override
	public void onBtn2Click() {
	}
}
