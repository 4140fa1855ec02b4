/*
 * Volley error handler for the user focus request. It only reports the error through the activity
 * helper and changes nothing in the header it holds, so the views keep their last values.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Reports a user focus failure; the constellation views stay as they were.
 */
class UserFocusErrorListener implements ErrorListener {

    final QueenProfileHeader header;

    UserFocusErrorListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
    }

}
