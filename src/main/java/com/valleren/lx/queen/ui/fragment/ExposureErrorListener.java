/*
 * Volley error handler for the exposure request from QueenContainerFragment: it hides the progress
 * indicator first, then reports the failure through the shared request-error display.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ExposureErrorListener implements ErrorListener {
    final QueenContainerFragment fragment;

    ExposureErrorListener(QueenContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.dismissProgress();
        BaseFragmentActivity.showRequestError(error);
    }
}
