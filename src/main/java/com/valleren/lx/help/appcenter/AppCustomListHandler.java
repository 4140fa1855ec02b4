/*
 * Applies the custom app list's answers to its two lists and its head grid; an arg1 of 1 allows
 * the no-more toast. Codes 1 and 3 go through showPage, which appends the page to the activity's
 * backing list and clears that list first on page 1. It then re-sorts the list into the adapter
 * and shows or hides the footer.
 */
package com.valleren.lx.help.appcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.view.PushListView;

import java.util.ArrayList;

/**
 * The custom app list's answers: 1 a page of its apps, 3 a page of search results (a first page
 * replaces the list, a full page offers the next), 5 the apps of the head grid; 2 and 4 failed
 * loads.
 */
class AppCustomListHandler extends Handler {
	final AppCustomListAct activity;

	AppCustomListHandler(AppCustomListAct activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			showPage(activity.appListView, activity.appAdapter, activity.installedApps,
					(ArrayList<LXApp>) msg.obj, activity.pageIndex, msg.arg1 == 1);
			// nextPageIndex advances only after a full page; CustomAppFooterClickListener copies
			// it into pageIndex for the next load.
			if (((ArrayList<LXApp>) msg.obj).size() >= activity.pageSize) {
				activity.nextPageIndex = activity.pageIndex + 1;
			}
			break;
		case 3:
			showPage(activity.searchListView, activity.searchAdapter, activity.searchResults,
					(ArrayList<LXApp>) msg.obj, activity.searchPage, msg.arg1 == 1);
			break;
		case 5:
			activity.gridApps.clear();
			activity.gridApps.addAll((ArrayList<LXApp>) msg.obj);
			activity.gridAdapter.notifyDataSetChanged();
			// The grid's container is hidden whenever the grid has no apps.
			activity.appContent.setVisibility(activity.gridApps.isEmpty() ? View.GONE : View.VISIBLE);
			break;
		case 2:
			activity.appListView.onRefreshComplete();
			Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			activity.searchListView.onRefreshComplete();
			Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	private void showPage(PushListView listView, CustomAppListAdapter adapter, ArrayList<LXApp> list,
			ArrayList<LXApp> page, int pageIndex, boolean show) {
		// Example: a first page of 20 replaces whatever was shown. A page 2 of 8 with a pageSize
		// of 20 is appended, hides the footer and, when show is true, toasts that no more remain.
		if (pageIndex == 1) {
			list.clear();
		}
		list.addAll(page);
		// The whole combined list is sorted each time, so rows follow their status across all
		// pages rather than the order in which they arrived.
		adapter.setApps(AppConfig.sortByStatus(list));
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.setEmptyImageVisibility(list.isEmpty() ? View.VISIBLE : View.GONE, false);
		if (page.size() >= activity.pageSize) {
			listView.showFooter();
		} else {
			listView.hideFooter();
			if (show && pageIndex > 1) {
				Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
