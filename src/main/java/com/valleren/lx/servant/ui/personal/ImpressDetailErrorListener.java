/*
 * Volley error callback paired with ImpressDetailListener for the same request.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Error callback for the personal-detail request; hides the progress bar and reports the error.
 */
class ImpressDetailErrorListener implements Response.ErrorListener {

    final ImpressFragment fragment;

    ImpressDetailErrorListener(ImpressFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hiding the bar first means a failed load leaves no spinner behind; personalDetail is not
        // touched, so any earlier data stays bound.
        fragment.progressBar.setVisibility(View.GONE);
        BaseFragmentActivity.showRequestError(error);
    }


}
