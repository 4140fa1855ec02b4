/*
 * Runs the results of VisitorListAct's loads on the handler's thread. Code 1003 carries the first
 * page and replaces visitorList. Code 1004 carries a later page, appended to the list. Each
 * updates the top counts and hasMore. Codes 1001, 1002 and 1006 are failures that stop the loading
 * indicator. 1006 additionally rolls back pageIndex and reopens paging, so the failed page can be
 * asked for again.
 */
package com.valleren.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

class VisitorListHandler extends Handler {
	final VisitorListAct activity;
	
	VisitorListHandler(VisitorListAct visitorListAct) {
		super();
		this.activity = visitorListAct;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1001:
			CommonHelper.showLoading(activity.emptyView, false);
			break;
		case 1003:

			ArrayList list;
			// The callbacks put the bundle in message.obj, so it is read from there, not from
			// getData.
			Bundle bundle = (Bundle) message.obj;
			activity.visitCountAll = bundle.getLong("visitCountAll");
			activity.visitCountToday = bundle.getLong("visitCountToday");
			activity.handlerTopVisitorCount(activity.visitCountAll,
					activity.visitCountToday);
			// A missing list becomes an empty one, so the size checks below never see null.
			list = (ArrayList) bundle.getSerializable("listData");

			if (list == null) {
				list = new ArrayList();
			}

			activity.visitorList = list;

			// A full page suggests more may follow. For example, with pageSize 20, a page of 20
			// sets hasMore true and a page of 12 sets it false.
			if (activity.visitorList.size() < activity.pageSize) {
				activity.hasMore = false;
			} else {
				activity.hasMore = true;
			}
			// The new list is passed to the adapter before the refresh, so the adapter draws the
			// replaced data.
			activity.adapter.setHistories(activity.visitorList);
			activity.adapter.notifyDataSetChanged();

			CommonHelper.showLoading(activity.emptyView, false);

			break;
		case 1002:
			CommonHelper.showLoading(activity.emptyView, false);
			Toast.makeText(activity.activity, "网络异常", Toast.LENGTH_SHORT)
					.show();
			break;
		case 1004:

			Bundle bundle1 = (Bundle) message.obj;
			activity.visitCountAll = bundle1.getLong("visitCountAll");
			activity.visitCountToday = bundle1.getLong("visitCountToday");
			activity.handlerTopVisitorCount(activity.visitCountAll,
					activity.visitCountToday);
			ArrayList moreList = (ArrayList) bundle1
					.getSerializable("listData");
			if (moreList == null) {
				moreList = new ArrayList();
			}

			if (activity.visitorList == null)
				activity.visitorList = new ArrayList<>();
			// Later pages add to the existing list instead of replacing it; a null list is created
			// first.
			activity.visitorList.addAll(moreList);

			// maxCount tracks the total number of rows loaded so far.
			activity.adapter.maxCount = activity.visitorList.size();

			activity.adapter.notifyDataSetChanged();
			// An empty page ends paging. A non-empty page reopens it unless it is shorter than
			// pageSize. For example, 7 new rows with pageSize 20 end it.
			if (moreList != null && moreList.size() == 0) {
				activity.hasMore = false;
				Toast.makeText(activity.activity, "全部加载完了", 500).show();
			} else if (moreList != null && moreList.size() >= 0) {
				activity.hasMore = true;
				if (moreList.size() < activity.pageSize) {
					activity.hasMore = false;
					Toast.makeText(activity.activity, "全部加载完了", 500).show();
				}
			}

			break;
		case 1006:
			CommonHelper.showLoading(activity.emptyView, false);
			// A next page failed: the page index goes back and paging stays on.
			activity.pageIndex--;
			activity.hasMore = true;

			Toast.makeText(activity.activity, "网络异常", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
