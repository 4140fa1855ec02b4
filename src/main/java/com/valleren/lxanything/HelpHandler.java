/*
 * Applies the help list's results on the main thread; any loading dialog closes on every message.
 */
package com.valleren.lxanything;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lxanything.model.Deeds;

import java.util.ArrayList;

/**
 * The help list's answers on the main thread: 2 carries a page of requests (a refresh replaces
 * the list, a page for more is added to it), 3 means the support was taken, 4 that a request
 * failed.
 */
class HelpHandler extends Handler {
	final HelpList activity;

	HelpHandler(HelpList activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 2:
			// RefreshListener and HelpResponseReloadCallback set isRefresh, so the list is emptied
			// first; FooterClickListener clears it, so pages pile up.
			if (activity.isRefresh) {
				activity.deedsList.clear();
			}
			// The sender must put an ArrayList of Deeds in obj, or this cast fails at runtime.
			activity.deedsList.addAll((ArrayList<Deeds>) msg.obj);
			activity.refreshList();
			if (activity.hasNext) {
				activity.listView.enableLoadMore();
			} else {
				activity.listView.disableLoadMore();
			}
			break;
		case 3:
			Toast.makeText(activity, "支持成功", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
			// Both the pull-to-refresh and the load-more indicators are ended, since the failed
			// request may have been either.
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		default:
			break;
		}
	}
}
