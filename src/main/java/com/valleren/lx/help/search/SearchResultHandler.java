/*
 * Applies search results, delivered as messages, to the result activity's list. Code 1001 replaces
 * pageContacts with a fresh first page, and code 1002 appends a further page. Both cases rebuild
 * the adapter from pageContacts and end the list's refresh or load-more indicator.
 */
package com.valleren.lx.help.search;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class SearchResultHandler extends Handler {
    final SearchResultAct activity;

    SearchResultHandler(SearchResultAct activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        ArrayList ids;
        switch (message.what) {
            case 1001:
                ids = (ArrayList) message.obj;
                // Null or empty results become a new empty list, so pageContacts is not null after
                // this case.
                if (ids == null || ids.size() <= 0) {
                    activity.pageContacts = new ArrayList();
                } else {
                    activity.pageContacts = ids;
                }
                // A first page shorter than pageSize means nothing follows. For example, 8 results
                // with a pageSize of 10 hide the load-more footer.
                if (activity.pageContacts == null || activity.pageContacts.size() < activity.pageSize) {
                    activity.listView.hideLoadMore();
                } else {
                    activity.listView.showLoadMore();
                }
                activity.adapter.updateContacts(activity.pageContacts);
                activity.adapter.setContacts(activity.pageContacts);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                break;
            case 1002:
                activity.listView.onLoadMoreComplete();
                ArrayList datas = (ArrayList) message.obj;
                if (datas != null && datas.size() > 0) {
                    activity.pageContacts.addAll(datas);
                }

                activity.adapter.updateContacts(activity.pageContacts);
                activity.adapter.setContacts(activity.pageContacts);

                activity.adapter.notifyDataSetChanged();
                // A null or empty page shows a no-more-data toast. An empty page also hides the
                // footer and returns early.
                if (datas == null || datas.size() == 0) {
                    Toast.makeText(activity.context, "没有更多数据", Toast.LENGTH_SHORT).show();
                }
                if (datas != null && datas.size() == 0) {
                    activity.listView.hideLoadMore();
                    return;
                } else if (datas != null && datas.size() >= 0) {
                    activity.listView.showLoadMore();
                    // A short page, such as 3 of 10, hides the footer again right after it was
                    // shown.
                    if (datas.size() < activity.pageSize) {
                        activity.listView.hideLoadMore();
                    }
                }
                break;
            default:
        }
    }
}
