/*
 * Takes the result that RichRecordCallback posts and updates the activity's list, then ends both
 * the refresh and footer loading states on every path, so neither stays stuck after an error.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 1: records arrived and are appended (a refresh empties the list first). 2: bad reply. 3:
 * network error.
 */
class RichDetailsHandler extends Handler {
	final RichPersonDetailsAct activity;

	RichDetailsHandler(RichPersonDetailsAct activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ArrayList<RichValue> records = (ArrayList<RichValue>) msg.obj;
			activity.values.addAll(records);
			// A page of 20 or more records means more may follow; for example, 20 records keep the
			// footer and 12 hide it.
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
