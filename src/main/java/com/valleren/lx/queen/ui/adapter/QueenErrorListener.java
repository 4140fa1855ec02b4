/*
 * Handles a failed exit request: it hides the progress that exitQueen showed on the owner's
 * fragment, then passes the VolleyError to the shared request-error display.
 */
package com.valleren.lx.queen.ui.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class QueenErrorListener implements Response.ErrorListener {
    final ProfileMaleQueenAdapter owner;

    QueenErrorListener(ProfileMaleQueenAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.fragment.dismissProgress();
        BaseFragmentActivity.showRequestError(error);
    }
}
