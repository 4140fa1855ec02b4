/*
 * Applies GiftRecordCallback's results to the gift record list: 10004 loads a page into the
 * adapter, 10003 and 10018 show the same network error toast, and 11 installs sent or received
 * lists for list types 6 and 5. Every one of these codes ends the pull-to-refresh.
 */
package com.valleren.flower;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.help.R;

import java.util.ArrayList;

@SuppressLint("HandlerLeak") 
class GiftRecordHandler extends Handler {
	final GiftRecordListAct activity;

	GiftRecordHandler(GiftRecordListAct activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10004: {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			int page = msg.arg1;
			// A reply whose token no longer equals nextPage is dropped, e.g. token 1 arriving
			// after a tab switch set nextPage to 3.
			if (activity.nextPage == page) {
				ArrayList<GiftRecord> reocrds = (ArrayList<GiftRecord>) msg.obj;
				if (reocrds.size() == 0) {
					activity.listView.setEmptyImageVisibility(View.VISIBLE, false);
				}else {
					activity.listView.setEmptyImageVisibility(View.GONE, false);
				}
				// A full page suggests more to fetch: if pageSize were 20, a page of 20 keeps
				// load-more on and a page of 12 turns it off.
				if (reocrds.size() >= activity.pageSize) {
					activity.listView.enableLoadMore();
				}else {
					activity.listView.disableLoadMore();
				}
				// LoadMoreListener sets isLoadingMore, so those rows are appended to the adapter's
				// current list; otherwise they replace it.
				if (activity.isLoadingMore) {
					activity.isLoadingMore = false;
					ArrayList<GiftRecord> records = activity.adapter.getRecords();
					records.addAll(reocrds);
					activity.adapter.setRecords(records);
				}else {
					activity.adapter.setRecords(reocrds);
				}
				activity.adapter.notifyDataSetChanged();
			}

			// Runs for dropped replies too, so a stale reply still stops both indicators.
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		}
		case 10003: {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity.context,
					activity.getString(R.string.net_error),
					Toast.LENGTH_SHORT).show();
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		}
		case 10018: {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity.context,
					activity.getString(R.string.net_error),
					Toast.LENGTH_SHORT).show();
			activity.listView.onRefreshComplete();
			activity.listView.onLoadMoreComplete();
			break;
		}
		case 11: {
			Bundle b = msg.getData();
			ArrayList<GiftRecord> send_list = (ArrayList<GiftRecord>) b
					.getSerializable("send_flower");
			ArrayList<GiftRecord> recieved_list = (ArrayList<GiftRecord>) b
					.getSerializable("recieve_flower");
			// Type 6 copies the sent list into allRecords, type 5 the received list into
			// todayRecords; a missing list or any other type leaves the rows as they are.
			if (activity.listType == 6) {
				if (send_list != null) {
					activity.allRecords.clear();
					activity.allRecords.addAll(send_list);
					if (activity.adapter != null) {
						activity.adapter.setRecords(send_list);
						activity.adapter.notifyDataSetChanged();
					}
				}
			}else if (activity.listType == 5) {
				if (recieved_list != null) {
					activity.todayRecords.clear();
					activity.todayRecords.addAll(recieved_list);
					if (activity.adapter != null) {
						activity.adapter.setRecords(recieved_list);
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
			activity.listView.onRefreshComplete();
			break;
		}
		}
	}

}
