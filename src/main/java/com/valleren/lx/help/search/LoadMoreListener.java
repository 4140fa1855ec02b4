/*
 * Handles a load-more request on the search result list. It either pushes the contacts the
 * activity already holds into the adapter, or asks the activity for the next page.
 */
package com.valleren.lx.help.search;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class LoadMoreListener implements FeedLoadMoreCallback {
    final SearchResultAct activity;

    LoadMoreListener(SearchResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(View view) {
        if (activity.adapter.getCount() + activity.pageSize < activity.pageContacts.size()) {
            activity.adapter.updateContacts(activity.pageContacts);
            activity.adapter.setContacts(activity.pageContacts);
            activity.adapter.notifyDataSetChanged();
        } else if (activity.adapter.getCount() == activity.pageContacts.size()) {
            activity.pageNo++;
            activity.loadNextPage();
        } else {
            activity.adapter.updateContacts(activity.pageContacts);
            activity.adapter.setContacts(activity.pageContacts);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
