/*
 * Passes the first returned path to setCover; further paths are dropped.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.feed.PicUploadResultHandler;

import java.util.List;

/** Takes the first file a picker screen handed back to CustomImCreateAct as the room's cover. */
class CoverResultCallback implements PicUploadResultHandler.ResultCallback {

	private final CustomImCreateAct act;

	CoverResultCallback(CustomImCreateAct act) {
		this.act = act;
	}

	@Override
	public void onResult(int requestCode, List<String> paths) {
		// An empty result leaves the cover as it was.
		if (!paths.isEmpty()) {
			act.setCover(paths.get(0));
		}
	}
}
