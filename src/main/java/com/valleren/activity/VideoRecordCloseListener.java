/*
 * Click handler that finishes VideoRecord, closing the recording screen without calling
 * returnResult.
 */
package com.valleren.activity;

import android.view.View;

class VideoRecordCloseListener implements View.OnClickListener {
	final VideoRecord owner;

	VideoRecordCloseListener(VideoRecord owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.finish();
	}
}
