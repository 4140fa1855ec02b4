/*
 * A handler callback for CommentAct that closes the progress dialog and acts on the 1 or 0 that
 * CommentCallback sends.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Message 1: the rating is kept; the lists of the activity's comments hear of it and the screen
 * closes. Message 0: it failed, and the screen stays for another try.
 */
class CommentResultHandler implements Handler.Callback {
	final CommentAct activity;

	CommentResultHandler(CommentAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == 1) {
			PlotDataUtil.showToast(activity.context, "评价成功");
			activity.sendBroadcast(new Intent("tixa.lx.happyplot.comment.success"));
			activity.finish();
		} else {
			PlotDataUtil.showToast(activity.context, "评价失败");
		}
		// Returning true marks every message as handled, so the Handler's own handleMessage never
		// runs.
		return true;
	}
}
