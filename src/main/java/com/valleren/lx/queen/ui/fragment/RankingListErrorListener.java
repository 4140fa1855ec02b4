/*
 * Handles a failed ranking page request. It steps pageNum back by one, reports the error and ends
 * the load state for the refresh or load-more pass. It then shows the empty state if the adapter
 * still has no items.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class RankingListErrorListener implements ErrorListener {
    final RankingFragment fragment;
    final boolean isRefresh;

    RankingListErrorListener(RankingFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.pageNum--;
        BaseFragmentActivity.showRequestError(error);
        fragment.onLoadFinished(isRefresh);
        if (fragment.headerView != null && fragment.rankingAdapter != null) {
            boolean showGuide = fragment.rankingAdapter.isEmpty();
            fragment.headerView.setEmptyShown(showGuide);
        }
    }
}
