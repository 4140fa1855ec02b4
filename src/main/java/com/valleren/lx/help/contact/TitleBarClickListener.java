/*
 * Top bar handler for the local contact list screen. The first button finishes the activity, and
 * the second and third have no action.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.TopBarListener;

/**
 * Click listener when user click left or right bars
 */
class TitleBarClickListener implements TopBarListener {
	final ContactLocalListAct activity;
	TitleBarClickListener(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
	}

}
