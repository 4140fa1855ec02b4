/*
 * A main-thread handler fed by the collect list's load and delete callbacks. It holds no state of
 * its own and updates the fragment's shouts, page counter, adapter and list view directly. The
 * progress dialog closes on every message, whatever its code.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Applies the collect list's answers on the main thread: 1001 a first page, 1003 a further page,
 * 1000/1002 a failed first page, 1008 a failed further page, 1113/1112 a deletion done or refused.
 */
class CollectHandler extends Handler {
	final PlotMyCollectFrag fragment;

	CollectHandler(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1001:
		case 1003:
			ArrayList<PlotShout> page = (ArrayList<PlotShout>) msg.obj;
			if (msg.what == 1001) {
				// A first page replaces the list outright, so earlier pages are dropped on a
				// refresh.
				fragment.shouts = page;
				fragment.listView.onRefreshComplete();
			} else {
				fragment.shouts.addAll(page);
				fragment.listView.onLoadMoreComplete();
				if (page.isEmpty()) {
					// The toast says there is no more data, shown only when a further page came
					// back empty.
					Toast.makeText(fragment.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
				}
			}
			// A full page means that more may follow.
			if (page.size() >= fragment.pageSize) {
				fragment.listView.enableLoadMore();
				// requestPage advances only on a full page. With pageSize 20, a page of 20 moves
				// on to the next page, while a page of 7 leaves the counter alone and stops
				// load-more.
				fragment.requestPage++;
			} else {
				fragment.listView.disableLoadMore();
			}
			fragment.adapter.setShoutList(fragment.shouts);
			// itemCount is kept separately from the list and must match the size of shouts before
			// the notify.
			fragment.adapter.itemCount = fragment.shouts.size();
			fragment.adapter.notifyDataSetChanged();
			break;
		case 1000:
		case 1002:
			fragment.listView.onRefreshComplete();
			break;
		case 1008:
			fragment.listView.onLoadMoreComplete();
			Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 1112:
			Toast.makeText(fragment.activity, "删除失败", Toast.LENGTH_SHORT).show();
			break;
		case 1113:
			int index = msg.arg1;
			// Turns the list index into a child index among the visible rows: headers first, minus
			// the first visible position. For example, 1 header, index 5 and first visible 3 give
			// child 3.
			View row = fragment.listView.getChildAt(fragment.listView.getHeaderViewsCount() + index
					- fragment.listView.getFirstVisiblePosition());
			if (row != null) {
				fragment.playItemAnimation(row, index);
			} else {
				// An off-screen row has nothing to animate, so the animation's end step runs at
				// once.
				new ItemAnimationListener(fragment, index).onAnimationEnd(null);
			}
			break;
		}
	}
}
