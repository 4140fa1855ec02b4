/*
 * Applies the outcomes of a detail load on the main thread, always ending the list's refresh
 * first.
 */
package com.valleren.lxanything;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lxanything.model.Deeds;

/**
 * The post's details on the main thread: 200 shows them (words, pictures, whether the user
 * collected it), 199 means the post is gone.
 */
class DetailHandler extends Handler {
	final HelpdetailAct activity;

	DetailHandler(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.getListView().onRefreshComplete();
		switch (msg.what) {
		case 200:
			Deeds deeds = activity.deeds;
			// Set before binding, from the collect flag of the deeds the screen already holds; any
			// flag other than 1 means the post is not collected.
			activity.favorited = deeds.getCollectFlag() == 1;
			activity.bindData();
			activity.bindImages();
			break;
		case 199:
			Toast.makeText(activity, "帖子不存在", Toast.LENGTH_SHORT).show();
			break;
		// Any other code only ends the refresh.
		default:
			break;
		}
	}
}
