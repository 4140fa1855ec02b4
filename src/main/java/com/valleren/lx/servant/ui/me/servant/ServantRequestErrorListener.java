/*
 * Reports any Volley failure for a row request through the shared
 * BaseFragmentActivity.showRequestError, in the same way for every row.
 */
package com.valleren.lx.servant.ui.me.servant;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ServantRequestErrorListener implements Response.ErrorListener {

    final ServantView servantView;

    ServantRequestErrorListener(ServantView servantView) {
        this.servantView = servantView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
    }
}
