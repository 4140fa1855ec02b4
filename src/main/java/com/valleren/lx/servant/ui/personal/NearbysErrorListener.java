/*
 * Error callback for a Volley request that reports the failure through the shared showRequestError
 * helper and nothing else.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Shows a visitors load error; no views are changed.
 */
class NearbysErrorListener implements Response.ErrorListener {
    final PersonalFragment personalFragment;

    NearbysErrorListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The stored fragment is not read, so no retry or reload starts here.
        BaseFragmentActivity.showRequestError(error);
    }
}
