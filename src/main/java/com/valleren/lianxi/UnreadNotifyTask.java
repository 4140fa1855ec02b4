package com.valleren.lianxi;

import com.valleren.util.CommonHelper;

class UnreadNotifyTask implements Runnable {
	final MainAct activity;

	UnreadNotifyTask(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// the block id depends on whether an office is selected
		long blockId = LXApplication.getInstance().getCurrentOfficeId() == -1 ? 3001L
				: 8001L;
		// The office id is read again here, so it can differ from the one used to choose the
		// block.
		CommonHelper.startNotificationListExceptType(activity.activity,
				LXApplication.getInstance().getCurrentOfficeId(), blockId, true);

	}
}
