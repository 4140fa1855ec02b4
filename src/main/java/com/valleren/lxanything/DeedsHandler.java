/*
 * Runs on the main thread and applies the outcome of a page load to the post tab. Every message
 * first clears isLoading and dismisses the loading dialog, so both success and failure end a load.
 */
package com.valleren.lxanything;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lxanything.model.Deeds;

import java.util.ArrayList;

/**
 * The "please help" tab's pages on the main thread: a page asked from the start replaces the
 * posts, a later one is added; the next page goes on from the last post shown.
 */
class DeedsHandler extends Handler {
	final PostTabFragment fragment;

	DeedsHandler(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		fragment.isLoading = false;
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		if (msg.what == 1) {
			ArrayList<Deeds> page = (ArrayList<Deeds>) msg.obj;
			// A lastId of 0 marks a load from the start, as set by DeedsRefreshListener, so the
			// old posts are replaced instead of added to.
			if (fragment.lastId == 0) {
				fragment.deedsList.clear();
			}
			fragment.deedsList.addAll(page);
			if (!page.isEmpty()) {
				// An empty page keeps the old lastId, so the next request starts from the same
				// place.
				fragment.lastId = page.get(page.size() - 1).getMshoutId();
			}
			// arg1 carries nextFlag from DeedsLoadCallback, and only the value 1 keeps load-more
			// enabled.
			fragment.hasMore = msg.arg1 == 1;
			fragment.updateList();
			if (fragment.hasMore) {
				fragment.listView.enableLoadMore();
			} else {
				fragment.listView.disableLoadMore();
			}
		} else {
			fragment.listView.onRefreshComplete();
			if (fragment.activity != null) {
				Toast.makeText(fragment.activity, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
