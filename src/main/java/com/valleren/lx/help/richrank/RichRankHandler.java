/*
 * Applies load results and status codes to RichRankAct on the Handler's thread. Code 1 merges a
 * fetched page into the activity's contacts, then updates the empty view, the max-loaded count,
 * the adapter and the list's loading states. Codes 2 and 3 refresh or toggle the show-gold button.
 * Codes 99 and 999 show a short toast and reset the refresh, load-more and footer states so the
 * list can be used again.
 */
package com.valleren.lx.help.richrank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class RichRankHandler extends Handler {

    RichRankHandler(RichRankAct activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.hideEmptyView();
                // An arg1 of 1 appends the page; any other value replaces the contacts, but only
                // when the page is non-empty, so an empty refresh keeps the old rows.
                boolean addMode = msg.arg1 == 1;
                ArrayList<RichRankContact> currentList = (ArrayList) msg.obj;
                if (currentList != null && currentList.size() > 0) {
                    if (!addMode) {
                        activity.contacts.clear();
                    }
                    activity.contacts.addAll(currentList);
                }
                // The flag is true for a page of 10 or more rows and false for fewer or null; for
                // example, 10 rows gives true and 9 gives false.
                if (currentList != null && currentList.size() >= 10) {
                    RichRankAct.accessUpdateEmptyView(activity, true);
                } else {
                    RichRankAct.accessUpdateEmptyView(activity, false);
                }
                // Max-loaded is the merged total, not the page size: 20 rows plus a 10-row append
                // gives 30.
                RichRankAct.accessUpdateMaxLoaded(activity, activity.contacts.size());
                activity.adapter.setContacts(activity.contacts);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                RichRankAct.accessSetFooterLoading(activity, false);
                activity.listView.setRefreshable(true);
                break;
            case 2:
                activity.refreshShowGoldButton();
                break;
            case 3:
                activity.toggleShowGold();
                break;
            // Sent by RichRankLoadCallback when its request fails.
            case 99:
                Toast.makeText(activity.context, "获取数据失败", Toast.LENGTH_SHORT).show();
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                RichRankAct.accessSetFooterLoading(activity, false);
                RichRankAct.accessUpdateEmptyView(activity, false);
                activity.listView.setRefreshable(true);
                break;
            case 999:
                Toast.makeText(activity.context, "网络异常", Toast.LENGTH_SHORT).show();
                activity.listView.onRefreshComplete();
                activity.listView.onLoadMoreComplete();
                RichRankAct.accessSetFooterLoading(activity, false);
                RichRankAct.accessUpdateEmptyView(activity, false);
                activity.listView.setRefreshable(true);
                break;
            default:
                break;
        }
    }

    final RichRankAct activity;
}
