/*
 * Activity that only runs the base class's onCreate; it sets no layout and adds no behaviour.
 */
package com.valleren.lx.help.chatroom;

import android.os.Bundle;

import com.valleren.lianxi.LXBaseActivity;

public class ChatRoomNewInviteNotiAct extends LXBaseActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
