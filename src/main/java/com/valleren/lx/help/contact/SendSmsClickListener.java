/*
 * Handles the send button of ContactSendMessageAct. It copies the input text into the activity's
 * content field, then passes it to sendSms with the contact's current phone, or shows an
 * empty-content toast.
 */
package com.valleren.lx.help.contact;

import android.view.View;
import android.widget.Toast;

import com.valleren.util.TextUtil;

/**
 * Listener to process messages to send
 */
class SendSmsClickListener implements View.OnClickListener {
	final ContactSendMessageAct activity;
	
	SendSmsClickListener(ContactSendMessageAct act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// content is stored on the activity even when blank, so it always holds the text of the
		// last click.
		activity.content = activity.inputEdit.getText().toString();
		// Blank input is rejected before any send.
		if (TextUtil.isNotBlank(activity.content)) {
			activity.sendSms(
				activity.contact.getmCurPhone(), activity.content);
		} else {
			Toast.makeText(activity.getApplicationContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
		}
	}

}
