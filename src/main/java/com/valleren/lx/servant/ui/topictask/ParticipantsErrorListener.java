/*
 * Handles a failed participant-list request. Only a load started with showLoading reports the
 * error and calls resetAfterSend, so other loads fail silently.
 */
package com.valleren.lx.servant.ui.topictask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ParticipantsErrorListener implements Response.ErrorListener {

    final TopicTaskPostFragment fragment;
    final boolean showLoading;

    ParticipantsErrorListener(TopicTaskPostFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // ParticipantsLoadListener uses the same flag to decide whether the UI reacts.
        if (showLoading) {
            BaseFragmentActivity.showRequestError(error);
            fragment.resetAfterSend();
        }
    }
}
