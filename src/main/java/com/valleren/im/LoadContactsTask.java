package com.valleren.im;

import java.util.ArrayList;

/**
 * Leaves edit mode, then deletes the selected messages.
 */
class LoadContactsTask implements Runnable {
	final IMConverDetailsAct activity;

	LoadContactsTask(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.refreshAfterClear(false);
		ArrayList<Long> selectedIds = IMSelectionManager.getInstance()
				.getSelectedIds();
		ImMessageHelper.deleteByIds(activity.context, selectedIds);
	}
}
