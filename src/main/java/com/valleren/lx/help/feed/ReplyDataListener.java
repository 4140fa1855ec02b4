/*
 * Receives the shout JSON for ReplyShout. A null result closes the screen; otherwise the progress
 * dialog is dismissed and ReplyShout.loadShout reads the data.
 */
package com.valleren.lx.help.feed;

import com.valleren.feed.JsonResultListener;

import org.json.JSONObject;

class ReplyDataListener implements JsonResultListener {
	final ReplyShout shout;

	ReplyDataListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onJsonResult(JSONObject json) {
		if (json == null) {
			shout.finish();
		} else {
			if (shout.progressDialog != null)
				shout.progressDialog.dismiss();

			shout.loadShout(json);
		}
	}
}
