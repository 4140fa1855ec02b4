/*
 * Applies the result that RichLogRecordCallback posts to RichValueLogAct by rebuilding or
 * extending values with month header rows mixed in, then settles the refresh and footer state
 * whatever the outcome.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 1: records arrived; a reload (load mode 0) replaces the list, a load-more appends, and each new
 * month gets a header row. 2: bad reply. 3: network error.
 */
class RichLogHandler extends Handler {
	final RichValueLogAct activity;

	RichLogHandler(RichValueLogAct activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ArrayList<RichValue> records = (ArrayList<RichValue>) msg.obj;
			// lastMonth is reset together with the list, so month tracking starts again on an
			// empty list.
			if (activity.filterMode == 0) {
				activity.values.clear();
				activity.lastMonth = "";
			}
			for (RichValue value : records) {
				// The header call comes before the add, so any header appended sits above the
				// record that started its month.
				activity.appendMonthHeader(value.getTime(), activity.values);
				activity.values.add(value);
			}
			// Only the records of the page are counted, not the header rows; 20 records keep the
			// footer shown.
			activity.hasMore = records.size() >= 20;
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity.context, msg.what == 3 ? "网络错误" : "加载失败", Toast.LENGTH_SHORT).show();
		}
		activity.recordList.onRefreshComplete();
		activity.recordList.onFooterLoadComplete();
		if (activity.hasMore) {
			activity.recordList.showFooter();
		} else {
			activity.recordList.hideFooter();
		}
	}
}
