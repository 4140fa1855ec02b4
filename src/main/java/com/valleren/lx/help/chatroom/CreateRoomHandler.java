/*
 * Runs the create-room activity's UI reactions on the handler's thread. Codes 10009 and 10018 show
 * a toast and close the progress dialog, 10010 finishes with the new room id, and 1 refreshes the
 * submit button.
 */
package com.valleren.lx.help.chatroom;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

class CreateRoomHandler extends Handler {
	final CreateChatRoomForOldFriendAct activity;

	CreateRoomHandler(CreateChatRoomForOldFriendAct a) {
		this.activity = a;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10009:
			Toast.makeText(this.activity, this.activity.getString(R.string.chatroom_create_new_failed), Toast.LENGTH_SHORT).show();
			CommonHelper.dismissDialog(this.activity.progressDialog);
			break;
		case 10018:
			Toast.makeText(this.activity, this.activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			CommonHelper.dismissDialog(this.activity.progressDialog);
			break;
		case 10010:
			// The new room's id travels in arg1, not in obj.
			int id = msg.arg1;
			this.activity.finishWithRoomId(id);
			break;
		case 1:
			this.activity.updateSubmitButton();
			break;
		}
	}
}
