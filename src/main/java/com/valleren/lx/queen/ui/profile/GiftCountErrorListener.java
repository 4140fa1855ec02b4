/*
 * Reports a failed received-gift-count request from QueenProfileHeader.loadGiftCount through the
 * shared request error display. The header's views are left unchanged.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class GiftCountErrorListener implements ErrorListener {

    final QueenProfileHeader header;

    GiftCountErrorListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
    }

}
