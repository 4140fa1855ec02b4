/*
 * Main-thread handler for the support list screen. It receives the pages posted by
 * SupportListCallback and updates the shared person list, the adapter and the footer.
 */
package com.valleren.lxanything;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lxanything.model.SupportPerson;

import java.util.ArrayList;

/**
 * A support list's pages on the main thread: the first page replaces the rows, later ones are
 * added; the next page goes on from the time of the last one shown.
 */
class SupportListHandler extends Handler {
	final SupportListAct activity;

	SupportListHandler(SupportListAct activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Every message, success or failure, ends the load and both list spinners, so after a
		// failed page the footer and the pull can try again.
		activity.isLoading = false;
		activity.listView.onRefreshComplete();
		activity.listView.onLoadMoreComplete();
		if (msg.what == 1) {
			ArrayList<SupportPerson> persons = (ArrayList<SupportPerson>) msg.obj;
			if (activity.isFirstLoad) {
				activity.personList.clear();
				activity.isFirstLoad = false;
			}
			activity.personList.addAll(persons);
			if (!persons.isEmpty()) {
				// lastId takes the time of the last person, not an id; an empty page keeps the old
				// value.
				activity.lastId = persons.get(persons.size() - 1).getTime();
			}
			activity.adapter.notifyDataSetChanged();
			// arg1 carries nextFlag: 1 keeps the footer, and any other value hides it.
			if (msg.arg1 == 1) {
				activity.listView.enableLoadMore();
			} else {
				activity.listView.disableLoadMore();
			}
		} else {
			Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
		}
	}
}
