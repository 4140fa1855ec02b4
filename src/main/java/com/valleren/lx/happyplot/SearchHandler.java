package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Shows the community search's answers on the main thread: 1001 a first page, 1003 a further
 * page, 1000 a failed first page, 1008 a failed further page.
 */
class SearchHandler extends Handler {
	final PlotSearchAct activity;

	SearchHandler(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
		case 1003:
			ArrayList<PlotShout> page = (ArrayList<PlotShout>) msg.obj;
			if (msg.what == 1001) {
				activity.shouts = page;
				activity.listView.onRefreshComplete();
			} else {
				activity.shouts.addAll(page);
				activity.listView.onLoadMoreComplete();
			}
			// A full page means that more may follow.
			if (page.size() >= activity.pageSize) {
				activity.pageIndex++;
				activity.listView.enableLoadMore();
			} else {
				activity.listView.disableLoadMore();
			}
			activity.resultAdapter.setItems(activity.shouts);
			activity.resultAdapter.count = activity.shouts.size();
			activity.resultAdapter.notifyDataSetChanged();
			break;
		case 1000:
			activity.listView.onRefreshComplete();
			break;
		case 1008:
			activity.listView.onLoadMoreComplete();
			Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
