/*
 * Handles the exposure response for QueenContainerFragment. After progress is hidden, a successful
 * result goes to the exposure page. A failure shows the server message, or a generic request error
 * when there is no message or no response at all.
 */
package com.valleren.lx.queen.ui.fragment;

import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Exposure;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ExposureResponseListener implements Listener {
    final QueenContainerFragment fragment;

    ExposureResponseListener(QueenContainerFragment fragment) {
        this.fragment = fragment;
    }

    public void handleExposure(BaseServerResponse<Exposure> response) {
        fragment.dismissProgress();
        if (response != null) {
            if (response.isSuccess()) {
                if (fragment.pagerAdapter != null) {
                    // Page 1 of the pager holds ExposureFragment. getCachedFragment returns null
                    // when that page is not instantiated, and the result is then dropped.
                    ExposureFragment eFragment = (ExposureFragment) fragment.pagerAdapter
                            .getCachedFragment(1);
                    if (eFragment != null) {
                        // A fixed distance label is set on the result before the page receives it.
                        response.result.setDistance("<1km");
                        eFragment.addExposure(response.result);
                    }
                }
            } else if (!TextUtils.isEmpty(response.msg)) {
                BaseFragmentActivity.showToast(response.msg);
            } else {
                BaseFragmentActivity.showRequestError(null);
            }
        } else {
            BaseFragmentActivity.showRequestError(null);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleExposure((BaseServerResponse<Exposure>) response);
    }
}
