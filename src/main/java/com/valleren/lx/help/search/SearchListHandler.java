/*
 * Runs on the thread that created it, the activity's main thread, and receives the filter rows
 * FilterItemsLoader posts as message 1001. A non-empty list replaces the activity's filterItems
 * and gets a new FunItemAdapter on the list view; a null or empty list leaves the current rows in
 * place.
 */
package com.valleren.lx.help.search;

import android.os.Handler;
import android.os.Message;

import com.valleren.model.FunItem;

import java.util.ArrayList;

class SearchListHandler extends Handler {

    final SearchListFragAct activity;

    SearchListHandler(SearchListFragAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1001: {
            ArrayList<FunItem> items = (ArrayList<FunItem>) msg.obj;
            if (items != null && !items.isEmpty()) {
                activity.filterItems = items;
                activity.filterAdapter = new FunItemAdapter(
                        activity.context, activity.filterItems);
                activity.listView.setAdapter(activity.filterAdapter);
            }
            break;
        }
        }
        super.handleMessage(msg);
    }

}
