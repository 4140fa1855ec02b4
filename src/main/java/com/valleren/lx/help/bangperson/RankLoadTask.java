/*
 * Runnable built by BaseBangPersonAct.createLoadTask. It issues a rank-list request through
 * NearbyApi for the current account and the activity's gender. The constructor values travel to
 * RankResultCallback, which uses them to filter and parse the reply.
 */
package com.valleren.lx.help.bangperson;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.nearby.NearbyApi;
import com.valleren.net.RequestListener;

class RankLoadTask implements Runnable {

	final BaseBangPersonAct activity;
	final boolean flagOne;
	final boolean flagTwo;
	final boolean flagThree;
	final String keyword;
	final int offset;
	final int page;

	RankLoadTask(BaseBangPersonAct activity, int page, boolean f1, boolean f2, boolean f3, String keyword, int offset) {
		this.activity = activity;
		this.page = page;
		this.flagOne = f1;
		this.flagTwo = f2;
		this.flagThree = f3;
		this.keyword = keyword;
		this.offset = offset;
	}

	@Override
	public void run() {
		RequestListener listener = new RankResultCallback(this);

		// activity.gender is read when run executes, not when the task is built.
		NearbyApi.requestRankList(activity.context, LXApplication.getInstance().getAccountId(), flagTwo, activity.gender, keyword, offset, 0.0, listener);
	}

}
