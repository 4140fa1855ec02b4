/*
 * Handles the recommended exposure list. The loading state on the empty image always stops. Only a
 * non-empty result hides that image, shows the recommend group and passes the exposures to
 * reportExposureDelayed.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Exposure;
import com.valleren.util.CommonHelper;

import java.util.List;

class RecommendExposureSuccessListener implements Listener {
    final RecommendFragment fragment;

    RecommendExposureSuccessListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public void handleExposureList(BaseServerResponse<List<Exposure>> response) {
        CommonHelper.showLoading(fragment.emptyImageView, false);
        // A null response, null result or empty list leaves the empty image showing and the group
        // unchanged.
        if (response != null && response.result != null
                && !response.result.isEmpty()) {
            fragment.emptyImageView.setVisibility(View.GONE);
            fragment.recommendGroup.setVisibility(View.VISIBLE);
            fragment.reportExposureDelayed(response.result);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleExposureList((BaseServerResponse<List<Exposure>>) response);
    }
}
