/*
 * Error callback for the participant request that reacts only when the request was made in
 * blocking mode.
 */
package com.valleren.lx.servant.ui.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ParticipantsErrorListener implements Response.ErrorListener {
    private final TaskPublishActivity activity;
    private final boolean showLoading;

    ParticipantsErrorListener(TaskPublishActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // When the flag is false, the request was a background refresh over cached rows already on
        // screen, so the failure is ignored.
        if (showLoading) {
            BaseFragmentActivity.showRequestError(error);
            activity.dismissAndFinish();
        }
    }
}
