/*
 * Shows the shared request error when the consumer ranking request from
 * QueenProfileHeader.loadConsumers fails. The avatar row keeps whatever it last displayed.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class PeopleConsumErrorListener implements ErrorListener {

    final QueenProfileHeader header;

    PeopleConsumErrorListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
    }

}
