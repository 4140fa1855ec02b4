/*
 * Click handler that makes VideoRecord return its recorded result by calling returnResult,
 * whatever view was clicked.
 */
package com.valleren.activity;

import android.view.View;

class VideoRecordActionListener implements View.OnClickListener {
	final VideoRecord owner;

	VideoRecordActionListener(VideoRecord owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.returnResult();
	}
}
