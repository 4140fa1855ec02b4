/*
 * Applies the results of list requests on the thread whose looper the handler was created on,
 * writing straight into the fragment's fields. AppearNewestRequestCallback sends the codes: 0 and
 * 1 end a failed refresh, 2 delivers a refreshed page, 3 and 4 end a failed load-more with a
 * toast, and 5 appends another page. Every message first dismisses the loading dialog if one
 * exists.
 */
package com.valleren.lx.help.appear;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.feed.AppearShout;
import com.valleren.feed.ShoutApi;

import java.util.ArrayList;

/**
 * 最新handler
 * 
 * 
 */
class AppearNewestHandler extends Handler {
	final AppearNewestFrag fragment;

	AppearNewestHandler(AppearNewestFrag fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			fragment.listView.onRefreshComplete();
			break;
		case 1:
			fragment.listView.onRefreshComplete();
			break;
		case 2:
			ArrayList<AppearShout> ss = (ArrayList<AppearShout>) msg.obj;
			if (ss != null && ss.size() > 0) {
				// When arg1 is 1, the refreshed page is also cached for this account, office and
				// list type; the request callback sets arg1 to 1.
				fragment.shoutList = ss;
				// 保存
				if (msg.arg1 == 1)
					ShoutApi.saveAppearShouts(fragment.activity,
							fragment.myAccountId, fragment.officeId,
							fragment.listType, fragment.shoutList);
			} else {
				// A null or empty result replaces the list with an empty one, clearing the rows
				// shown before.
				fragment.shoutList = new ArrayList<AppearShout>();
			}
			// A full page (size equal to pageSize) enables load-more and a short page disables it;
			// a larger page changes neither.
			if (fragment.shoutList.size() == fragment.pageSize) {
				fragment.listView.enableLoadMore();
			} else if (fragment.shoutList.size() < fragment.pageSize) {
				fragment.listView.disableLoadMore();
			}

			fragment.adapter.setShouts2(fragment.shoutList);
			fragment.adapter.setListSize(fragment.shoutList.size());
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.onRefreshComplete();
			break;
		case 3:
			fragment.listView.onLoadMoreComplete();
			Toast.makeText(fragment.activity, "获取失败", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			fragment.listView.onLoadMoreComplete();
			Toast.makeText(fragment.activity, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 5: {
			fragment.listView.onLoadMoreComplete();
			ArrayList<AppearShout> moreShouts = (ArrayList<AppearShout>) msg.obj;
			if (moreShouts != null && moreShouts.size() > 0) {
				// Only non-empty pages are appended, and the whole combined list is then saved,
				// not just the new page.
				fragment.shoutList.addAll(moreShouts);
				ShoutApi.saveAppearShouts(fragment.activity,
						fragment.myAccountId, fragment.officeId,
						fragment.listType, fragment.shoutList);
			}
			fragment.adapter.setShouts2(fragment.shoutList);
			fragment.adapter.setListSize(fragment.shoutList.size());
			fragment.adapter.notifyDataSetChanged();
			if (moreShouts == null || moreShouts.size() == 0) {
				Toast.makeText(fragment.activity, "没有更多数据",
						Toast.LENGTH_SHORT).show();
			}
			// A missing list counts as an empty page.
			int moreCount = moreShouts == null ? 0 : moreShouts.size();
			// Here the new page's size decides, not the whole list's: with pageSize 20, a 20-item
			// page keeps load-more enabled and a 7-item page disables it.
			if (moreCount == fragment.pageSize) {
				fragment.listView.enableLoadMore();
			} else if (moreCount < fragment.pageSize) {
				fragment.listView.disableLoadMore();
			}
			break;
		}
		}
	}
}
