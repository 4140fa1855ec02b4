/*
 * Confirm handler of the topic input dialog. Button 1 reads the dialog's field, trims leading and
 * trailing whitespace, and passes the result to updateTopic; button 2 (cancel) does nothing.
 */
package com.valleren.lx.help.meetingroom;

import android.widget.EditText;

import com.valleren.view.TwoButtonCallback;

/**
 * The owner's new topic is sent.
 */
final class TopicInputCallback implements TwoButtonCallback {
	final CustomImConverDetailsAct activity;
	final EditText editText;

	TopicInputCallback(CustomImConverDetailsAct activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onBtn1Click() {
		activity.updateTopic(editText.getText().toString().trim());
	}

	@Override
	public void onBtn2Click() {
		
	}
}
