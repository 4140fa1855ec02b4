/*
 * Switches the record list to a tab: clears the rows, resets page, and sets nextPage to 1 for the
 * first tab or 3 otherwise before loading that page. nextPage is also the token GiftRecordHandler
 * matches against, so replies still pending for the previous tab are dropped.
 */
package com.valleren.flower;

import com.valleren.lianxi.LXApplication;

import java.util.ArrayList;

class TabSwitchTask implements Runnable {
	final TabCheckListener listener;
	final int checkedId;
	TabSwitchTask(TabCheckListener listener, int checkedId) {
		super();
		this.listener = listener;
		this.checkedId = checkedId;
	}
	@Override
	public void run() {
		if (listener.activity.adapter != null) {
			listener.activity.adapter.setRecords(new ArrayList<GiftRecord>());
			listener.activity.adapter.notifyDataSetChanged();
		}
		listener.activity.page = 1;
		// The list type follows recordType and isRefresh: recordType 0 gives 5 when refreshing and
		// 0 otherwise, and any other recordType gives 6 or 4.
		if (checkedId == 0) {
			listener.activity.nextPage = 1;
			if (listener.activity.recordType == 0) {
				if (listener.activity.isRefresh) {
					listener.activity.listType = 5;
				}else {
					listener.activity.listType = 0;
				}
				// Only the first tab of record type 0 resets the target to the user's own account
				// and sendMode to 0.
				listener.activity.targetUserId = LXApplication.getInstance().getAccountId();
				listener.activity.sendMode = 0;
				listener.activity.loadByType(1);
			}else {
				if (listener.activity.isRefresh) {
					listener.activity.listType = 6;
				}else {
					listener.activity.listType = 4;
				}
				listener.activity.loadByType(1);
			}
		}else {
			listener.activity.nextPage = 3;
			if (listener.activity.recordType == 0) {
				if (listener.activity.isRefresh == true) {
					listener.activity.listType = 5;
				} else {
					listener.activity.listType = 0;
				}
				listener.activity.loadByType(3);
			} else {
				if (listener.activity.isRefresh) {
					listener.activity.listType = 6;
				}else {
					listener.activity.listType = 4;
				}
				listener.activity.loadByType(3);
			}
		}
	}
}
