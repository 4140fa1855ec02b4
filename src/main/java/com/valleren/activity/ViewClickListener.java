package com.valleren.activity;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Plays the video just recorded in the app's video player.
 */
class ViewClickListener implements View.OnClickListener {
	final VideoRecord owner;

	ViewClickListener(VideoRecord owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startVideoWithTheme(owner, owner.videoFile.getAbsolutePath(), 0);
	}
}
