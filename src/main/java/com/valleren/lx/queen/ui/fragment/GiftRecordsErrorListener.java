package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Reacts to error.
 */
class GiftRecordsErrorListener implements Response.ErrorListener {

    /** the caller of the request */
    final GiftHistoryFragment fragment;

    /** indicates whether this response is triggered by super refresh action. */
    final boolean refresh;

    /**
     * constructor.
     * 
     * @param giftHistoryFragment
     *            creates the loading request.
     * @param pullToRefresh
     *            whether this is super refresh.
     */
    GiftRecordsErrorListener(GiftHistoryFragment giftHistoryFragment, boolean pullToRefresh) {
        super();
        this.fragment = giftHistoryFragment;
        this.refresh = pullToRefresh;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Undoes the page advance made before the request, so the next load retries the same page.
        fragment.pageNum--;
        BaseFragmentActivity.showRequestError(error);
        // Called after the page rollback so the loading state ends even on failure.
        fragment.onLoadFinished(refresh);
    }
}
