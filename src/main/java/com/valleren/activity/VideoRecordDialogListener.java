/*
 * Three-button bar handler for VideoRecord: the first button finishes the screen, the middle one
 * does nothing, and the third returns the recorded result.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class VideoRecordDialogListener implements ThreeButtonListener {
	final VideoRecord owner;

	VideoRecordDialogListener(VideoRecord owner) {
		this.owner=owner;
	}

	@Override
	public void onButton1Click(View v) {
		this.owner.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		this.owner.returnResult();
	}
}
