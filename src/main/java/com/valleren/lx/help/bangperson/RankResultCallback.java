/*
 * Handles the reply to a RankLoadTask request. Successful results go to the activity's
 * parseAndCacheRankList only while the task is still current, and errors post message 999 to the
 * activity's handler.
 */
package com.valleren.lx.help.bangperson;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class RankResultCallback implements RequestListener {

	final RankLoadTask task;

	RankResultCallback(RankLoadTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(String result) {
		// ignore results of requests that have been superseded
		if (task.activity.requestId <= task.page && task.flagOne == task.flagTwo) {
			// flagThree carries the isMore value that createLoadTask received.
			task.activity.parseAndCacheRankList(result, task.flagThree, task.activity.listType);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		task.activity.handler.sendEmptyMessage(999);
	}

}
