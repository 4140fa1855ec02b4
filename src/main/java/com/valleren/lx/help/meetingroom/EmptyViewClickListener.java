/*
 * Click handler that opens the shared image picker from the preview activity. The activity must
 * handle request code 1000 in its result callback to receive the chosen picture.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * The announcement's picture slot picks one picture (its result comes back as request 1000).
 */
final class EmptyViewClickListener implements View.OnClickListener {
	final PreviewAct activity;

	EmptyViewClickListener(PreviewAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.pickImages(activity, 1, 0, 1000);
	}
}
