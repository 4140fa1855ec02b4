/*
 * Shows a toast with the content string extra of each broadcast it receives, using the receiving
 * context rather than the stored activity.
 */
package com.valleren.lx.help.chatroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.util.LogUtil;

class ContentBroadcastReceiver extends BroadcastReceiver
{
	final ChatRoomIMConverDetailsAct activity;
	
	ContentBroadcastReceiver(ChatRoomIMConverDetailsAct act)
	{
		super();
		activity = act;
	}

	@Override
	public void onReceive (Context context, Intent intent)
	{
		// getStringExtra returns null when the extra is absent, and that null is passed on as is.
		LogUtil.showToast(context, intent.getStringExtra("content"));
	}

}
