/*
 * Main-thread handler for the visitor list. It takes the pages posted by VisitorPageCallback,
 * where what 1 replaces the rows, 2 appends to them and 3 reports a failure.
 */
package com.valleren.lxanything;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.feed.SeeHistory;

import java.util.ArrayList;

/**
 * The visitors' pages on the main thread: the first page replaces the rows, a later one is added;
 * the footer stays while fewer than the total are shown.
 */
class VisitorListHandler extends Handler {
	final VisitorListAct activity;

	VisitorListHandler(VisitorListAct activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Both spinners stop for every message, failures included.
		activity.listView.onRefreshComplete();
		activity.listView.onLoadMoreComplete();
		if (msg.what == 3) {
			Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (msg.what == 1) {
			activity.historyList.clear();
		}
		activity.historyList.addAll((ArrayList<SeeHistory>) msg.obj);
		// isFirst is cleared by any page that arrives, even an empty one.
		activity.isFirst = false;
		activity.adapter.notifyDataSetChanged();
		// arg1 is the server's total n. With 20 rows shown and n at 25 the footer stays; at 25
		// rows it goes. A missing n gives 0, which always hides the footer.
		if (activity.historyList.size() < msg.arg1) {
			activity.listView.enableLoadMore();
		} else {
			activity.listView.disableLoadMore();
		}
	}
}
