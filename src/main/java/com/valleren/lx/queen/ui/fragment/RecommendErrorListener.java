/*
 * Volley error handler for RecommendFragment requests: it hides the progress indicator, then shows
 * the request error through the shared activity helper.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class RecommendErrorListener implements ErrorListener {
    final RecommendFragment fragment;

    RecommendErrorListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.dismissProgress();
        BaseFragmentActivity.showRequestError(error);
    }
}
