/*
 * Handles a failed recent-visits page request. It steps the fragment's page counter back by one,
 * shows the error and tells the adapter the load failed.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;

class RecentVisitErrorListener implements Response.ErrorListener {


    final RecentVisitFragment fragment;

    RecentVisitErrorListener(RecentVisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.info("mInfo", "request nearby suceess");
        // Keeps pageNum at the last page that loaded; for example, a failed request with pageNum 3
        // leaves it at 2.
        fragment.pageNum--;
        BaseFragmentActivity.showRequestError(error);

        fragment.adapter.onLoadFailed();
    }


}
