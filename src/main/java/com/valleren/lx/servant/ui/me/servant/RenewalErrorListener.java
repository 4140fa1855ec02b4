package com.valleren.lx.servant.ui.me.servant;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Volley error callback for the renewal request. It only passes the error to
 * BaseFragmentActivity.showRequestError, so a failed request leaves the adapter and the row's data
 * untouched.
 */
class RenewalErrorListener implements Response.ErrorListener {

    final ServantView servantView;

    RenewalErrorListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network failures go to the shared error display; nothing in the row changes.
        BaseFragmentActivity.showRequestError(error);
    }
}
