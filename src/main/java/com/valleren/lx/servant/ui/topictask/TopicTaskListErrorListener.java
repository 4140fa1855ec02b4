package com.valleren.lx.servant.ui.topictask;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;

/**
 * Handles a failed list request by rolling back the page number and resetting the adapter state.
 */
class TopicTaskListErrorListener implements ErrorListener {

    final TopicTaskListFragment fragment;
    private final boolean isLoadMore;

    TopicTaskListErrorListener(final TopicTaskListFragment topictasklistfragment, final boolean isLoadMore) {
        fragment = topictasklistfragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        LogUtil.info(TopicTaskListFragment.TAG, "request topic task list fail");
        TopicTaskListFragment topictasklistfragment = fragment;
        // Undoes the page increment made for this request, so a retry asks for the same page
        // again.
        topictasklistfragment.pageNum = topictasklistfragment.pageNum - 1;
        BaseFragmentActivity.showRequestError(volleyerror);
        // Both kinds of request show the retry footer; after a failed refresh pageNum is 0 again,
        // so a retry asks for the first page anew.
        if (!isLoadMore) {
            fragment.adapter.onLoadFailed();
            return;
        } else {
            fragment.adapter.onLoadFailed();
            return;
        }
    }

}
