package com.valleren.im;

import android.database.Cursor;

import com.valleren.view.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
	final IMConverDetailsAct activity;

	LoadMoreListener(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void onLoadMore() {
		activity.playVoiceCompletion();

		int n = activity.pageSize;
		activity.addPageSize(15);

		Cursor c = activity.getMessageCursor();

		try {
			// The row offset is taken from totalCount minus the old page size.
			int position = activity.totalCount - n;
			activity.messageList.post(new CursorUpdateTask(this, c, position));
			activity.saveImageStatus();
		} catch (Exception e) {
			activity.messageList.onLoadComplete();
		}
	}
}
