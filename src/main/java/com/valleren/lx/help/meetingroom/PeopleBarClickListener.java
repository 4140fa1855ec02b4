/*
 * A tap on the people bar sends a broadcast with the jump-screen action and scrIndex 2, so that a
 * receiver registered for that action can move to screen index 2.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;
import android.view.View;

/**
 * The people bar leads to the side screen, where their messages are.
 */
final class PeopleBarClickListener implements View.OnClickListener {
	final MainChattingFrag frag;

	PeopleBarClickListener(MainChattingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.valleren.lx.help.meetingroom.ACTION_JUMP_SCR");
		intent.putExtra("scrIndex", 2);
		frag.activity.sendBroadcast(intent);
	}
}
