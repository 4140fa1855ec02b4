/*
 * Top-bar buttons for EnterActivity: only the first button acts, closing the activity, and the
 * other two do nothing.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class EnterButtonListener implements ThreeButtonListener {
	final EnterActivity activity;
	EnterButtonListener(EnterActivity a){
	  activity = a;
	}
	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton3Click(View v) {
	}
}
