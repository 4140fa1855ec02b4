/*
 * Applies one recent-visits page to the fragment's adapter. It hides the loading footer, then
 * replaces the items when pageNum is 1 or less and appends them otherwise. An empty page steps
 * pageNum back by one before that check.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.NearbyUser;
import com.valleren.lx.servant.model.Nearbys;

import java.util.List;

class RecentVisitSuccessListener implements Response.Listener {


    final RecentVisitFragment fragment;

    RecentVisitSuccessListener(RecentVisitFragment fragment) {
        this.fragment = fragment;
    }

    public void handleRecentResponse(ApiAbstractResponse.ApiResponse<Nearbys> response) {
        LogUtil.info("mInfo", "request recent suceess");

        List<NearbyUser> dataList = null;
        // A null response, result or list leaves dataList null; it is still passed to the adapter,
        // and pageNum is left as it is.
        if (response != null && response.result != null && response.result.list != null) {
            dataList = response.result.list;
            // an empty page does not advance the page counter
            if (dataList.size() == 0) {
                fragment.pageNum--;
            }
        }
        fragment.adapter.setFooterVisible(false);
        // Example: page 1 with items replaces the list; page 3 with items is appended after the
        // earlier pages.
        if (fragment.pageNum <= 1) {
            fragment.adapter.replaceItems(dataList);
        } else {
            fragment.adapter.appendItems(dataList);
        }
    }


    @Override
    public void onResponse(Object response) {
        // Unchecked cast: the request must deliver an ApiResponse whose result is Nearbys, or
        // reading result.list fails.
        handleRecentResponse((ApiAbstractResponse.ApiResponse<Nearbys>) response);
    }
}
