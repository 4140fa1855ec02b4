/*
 * Handles a failed comment-list request for TrendDetailFragment by logging it, reporting the error
 * and ending the pull list's refresh.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;

class TrendCommentErrorListener implements Response.ErrorListener {

    final TrendDetailFragment fragment;

    TrendCommentErrorListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.info(TrendDetailFragment.TAG, "request trend comment list fail");
        BaseFragmentActivity.showRequestError(error);
        // Ending the refresh here keeps the pull-to-refresh indicator from spinning on after the
        // failure.
        fragment.pullListView.onRefreshComplete();
    }
}
