/*
 * Main-thread handler for the send message screen, keyed by msg.what. Codes 1 and 1003 dismiss
 * progressDialog without a null check, so it must be set before those messages arrive. Codes -2
 * and -3 come from SendResultCallback; they show a toast and close the screen.
 */
package com.valleren.lx.help.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Handler for processing messages
 */
class SendMessageHandler extends Handler {
	final ContactSendMessageAct activity;
	
	SendMessageHandler(ContactSendMessageAct act){
		this.activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.inputEdit.setText("");
			activity.progressDialog.dismiss();
			activity.appendMessage();
			break;
		case 1001:
			// The 1001 payload comes from LoadSavedMessagesTask. It is null when nothing is saved,
			// so an empty list is used instead before the views are built.
			activity.messages = (ArrayList) msg.obj;
			if (activity.messages == null)
				activity.messages = new ArrayList<>();
			activity.initViews();
			break;
		case 1002:
			activity.saveMessages(activity.messages);
			activity.refreshList();
			break;
		case 1003:
			activity.progressDialog.dismiss();
			activity.messages = new ArrayList<>();
			activity.refreshList();
			break;
		case -2:
			Toast.makeText(activity.getApplicationContext(), "用户不存在！", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case -3:
			Toast.makeText(activity.getApplicationContext(),
					"用户不是用手机注册！", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		}
	}

}
