/*
 * Handles a failed trend list request. It logs the failure under TrendBaseListFragment's tag,
 * shows the request error and ends the load state for the refresh or load-more pass it was created
 * for.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;

class TrendListErrorListener implements ErrorListener {
    final TrendBaseListFragment fragment;
    final boolean isRefresh;

    TrendListErrorListener(TrendBaseListFragment fragment,
            boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.info(TrendBaseListFragment.TAG, "request Trend list fail");
        BaseFragmentActivity.showRequestError(error);
        fragment.onLoadFinished(isRefresh);
    }
}
