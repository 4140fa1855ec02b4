/*
 * Opens the InvitePersonList screen from the FriendLink activity. It passes type 2, which the
 * existing comment marks as the invite mode.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.contact.InvitePersonList;

/**
 * Listener to invite someone
 */
class InvitePersonClickListener implements View.OnClickListener {
	final FriendLink activity;
	
	InvitePersonClickListener(FriendLink act){
		this.activity = act;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent=new Intent(activity.context,InvitePersonList.class);
		intent.putExtra("type",2);//邀请
		activity.startActivity(intent);
	}

}
