/*
 * Broadcast receiver that reruns loadRecommendContacts on FriendRecommend; the intent's contents
 * are ignored, so each broadcast triggers one full reload.
 */
package com.valleren.lx.help.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the recommendations after an invite succeeds, so the invited person's state shows.
 */
class InviteSuccessReceiver extends BroadcastReceiver {
	final FriendRecommend recommendAct;

	InviteSuccessReceiver(FriendRecommend recommend) {
		this.recommendAct = recommend;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		recommendAct.loadRecommendContacts();
	}
}
