/*
 * Applies the person's details on the main thread, always dismissing the progress dialog first.
 */
package com.valleren.lxanything;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The person's details on the main thread: 12 carries them (the screen shows them and their
 * posts), 13 means they could not be had.
 */
class DetailsHandler extends Handler {
	final AnythingDetailsAct activity;

	DetailsHandler(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 12:
			activity.anything = (Anything) msg.obj;
			// deedsList is cleared and then refilled from the new Anything, so the old posts are
			// removed even when the new list is null.
			activity.deedsList.clear();
			if (activity.anything.getDeedsList() != null) {
				activity.deedsList.addAll(activity.anything.getDeedsList());
			}
			activity.initTopBar();
			activity.refreshViews();
			// The adapter gets the posts only while the slide view's current index is 1; on any
			// other index it gets null.
			activity.adapter.setData(activity.context, activity.getSlideView().getCurrIndex() == 1 ? activity.deedsList : null);
			activity.adapter.notifyDataSetChanged();
			break;
		case 13:
			// A failure only shows a toast and leaves the earlier data on screen.
			Toast.makeText(activity.context, "获取数据失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
