/*
 * Volley error handler for the recommended exposure list. It stops the loading state on the
 * fragment's empty image and shows the request error, leaving the empty view and recommend group
 * as they are.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.util.CommonHelper;

class RecommendExposureErrorListener implements ErrorListener {
    final RecommendFragment fragment;

    RecommendExposureErrorListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonHelper.showLoading(fragment.emptyImageView, false);
        BaseFragmentActivity.showRequestError(error);
    }
}
