/*
 * Runs when the user confirms on the FriendLink screen. It starts the FriendRecommend activity
 * from the FriendLink activity's context.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

/**
 * Listener to open the friend recommendation page
 */
class FriendRecommendListener implements ConfirmCallback {
	final FriendLink activity;
	
	FriendRecommendListener(FriendLink act){
		this.activity = act;
	}

	@Override
	public void onConfirm() {
		Intent intent=new Intent(activity.context,FriendRecommend.class);
		activity.startActivity(intent);
	}

}
