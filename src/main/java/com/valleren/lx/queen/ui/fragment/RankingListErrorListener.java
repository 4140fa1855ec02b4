package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Failure path for a ranking page request.
 */
class RankingListErrorListener implements ErrorListener {
    final RankingFragment fragment;
    final boolean isRefresh;

    RankingListErrorListener(RankingFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Rolls back the page counter so the next load retries the same page.
        fragment.pageNum--;
        BaseFragmentActivity.showRequestError(error);
        fragment.onLoadFinished(isRefresh);
        if (fragment.headerView4 != null && fragment.adapter8 != null) {
            // On error the guide depends only on what the adapter already holds.
            boolean showGuide = fragment.adapter8.isEmpty();
            fragment.headerView4.showEmpty(showGuide);
        }
    }
}
