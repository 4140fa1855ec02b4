/*
 * Applies search answers to whichever screen the handler was built for: each constructor sets
 * exactly one of activity and places, and the null check picks the branch. On the place screen,
 * every message replaces the place list and dismisses the loading dialog, whatever its code. On
 * the community search, a first page replaces the shouts and a further page appends to them. A
 * full page advances pageIndex, so the next load asks for the following page.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the community search's answers on the main thread: 1001 a first page, 1003 a further
 * page, 1000 a failed first page, 1008 a failed further page. On the place screen
 * (PlotSelectPlace) it shows the places found (obj).
 */
class SearchHandler extends Handler {
	final PlotSearchAct activity;
	final PlotSelectPlace places;

	SearchHandler(PlotSearchAct activity) {
		this.activity = activity;
		this.places = null;
	}

	SearchHandler(PlotSelectPlace places) {
		this.activity = null;
		this.places = places;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (places != null) {
			if (places.loadingDialog != null) {
				places.loadingDialog.dismiss();
			}
			// The list is copied, so the adapter does not hold the sender's list; a null obj
			// becomes an empty list and clears the results.
			places.poiInfos = msg.obj == null ? new ArrayList<PoiInfo>() : new ArrayList<PoiInfo>((List<PoiInfo>) msg.obj);
			places.resultAdapter.setData(places.poiInfos);
			places.resultAdapter.notifyDataSetChanged();
			return;
		}
		switch (msg.what) {
		case 1001:
		case 1003:
			ArrayList<PlotShout> page = (ArrayList<PlotShout>) msg.obj;
			if (msg.what == 1001) {
				activity.shouts = page;
				activity.listView.onRefreshComplete();
			} else {
				// This relies on shouts already holding the earlier pages that a 1001 message set.
				activity.shouts.addAll(page);
				activity.listView.onLoadMoreComplete();
			}
			// A full page means that more may follow.
			if (page.size() >= activity.pageSize) {
				// Example: with pageSize 10, a page of 10 moves pageIndex from 1 to 2 and keeps
				// load-more on; a page of 7 disables load-more and leaves pageIndex unchanged.
				activity.pageIndex++;
				activity.listView.enableLoadMore();
			} else {
				activity.listView.disableLoadMore();
			}
			activity.resultAdapter.setItems(activity.shouts);
			// count is kept equal to the list size after every replace or append.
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
