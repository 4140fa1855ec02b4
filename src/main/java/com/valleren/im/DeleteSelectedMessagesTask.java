/*
 * Reads the selected ids from the IMSelectionManager singleton and deletes them through
 * ImMessageHelper with the activity's context.
 */
package com.valleren.im;

import java.util.ArrayList;

/**
 * Leaves edit mode, then deletes the selected messages.
 */
class DeleteSelectedMessagesTask implements Runnable {
	final IMConverDetailsAct activity;

	DeleteSelectedMessagesTask(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.refreshAfterClear(false);
		// The ids are read after refreshAfterClear, so IMSelectionManager must still hold them at
		// that point.
		ArrayList<Long> selectedIds = IMSelectionManager.getInstance()
				.getSelectedIds();
		ImMessageHelper.deleteByIds(activity.context, selectedIds);
	}
}
