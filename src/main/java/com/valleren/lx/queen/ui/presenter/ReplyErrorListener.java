/*
 * Handles a failed reply request by dismissing the presenter's progress dialog and passing the
 * Volley error to BaseFragmentActivity.showRequestError.
 */
package com.valleren.lx.queen.ui.presenter;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ReplyErrorListener implements ErrorListener {
    final TrendDetailPresenter owner;

    ReplyErrorListener(TrendDetailPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        owner.dismissProgressDialog();
        BaseFragmentActivity.showRequestError(volleyError);
    }
}
