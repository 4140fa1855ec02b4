/*
 * Top-bar listener for AccessApplicationRecordActivity. The first button closes the activity, and
 * the second and third buttons are ignored.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.view.TopBarListener;

class AccessRecordDialogListener implements TopBarListener {
	final AccessApplicationRecordActivity activity;

	AccessRecordDialogListener(AccessApplicationRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		
	}

	@Override
	public void onButton2Click(View v) {
		
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}
}
