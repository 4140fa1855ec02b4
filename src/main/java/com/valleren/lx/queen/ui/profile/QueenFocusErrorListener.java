/*
 * Reports a failed focusQueen request from QueenProfileHeader.refresh through the shared error
 * display. The fan and level counts keep their previously bound values.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class QueenFocusErrorListener implements ErrorListener {

    final QueenProfileHeader header;

    QueenFocusErrorListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
    }

}
