/*
 * Top bar listener for CustomImCreateAct: button 1 finishes the screen, button 3 calls createRoom
 * at once with no confirmation, and button 2 does nothing.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The new room's top bar: back, and create sends the room.
 */
final class CreateTopBarListener implements ThreeButtonListener {
	final CustomImCreateAct activity;

	CreateTopBarListener(CustomImCreateAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
		activity.createRoom();
	}
}
