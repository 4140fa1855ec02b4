/*
 * Handles the participant-list response. On success it stores msList in the ParticipantManager
 * singleton, and only for a request started with showLoading does it dismiss loading and show the
 * servants.
 */
package com.valleren.lx.servant.ui.topictask;

import com.android.volley.Response;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.Participant.ParticipantsList;

class ParticipantsLoadListener implements Response.Listener<ApiResponse<ParticipantsList>> {

    final TopicTaskPostFragment fragment;
    final boolean showLoading;

    ParticipantsLoadListener(TopicTaskPostFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(ApiResponse<ParticipantsList> response) {
        if (response.isSuccess()) {
            // The list is stored before the flag check, so a silent load still updates the shared
            // list.
            ParticipantManager.getInstance().setParticipants(response.result.msList);
            if (showLoading) {
                fragment.dismissLoading();
                fragment.showServants(ParticipantManager.getInstance().getParticipants());
            }
        } else {
            // An unsuccessful response gets the same reset as ParticipantsErrorListener's failure
            // path.
            if (showLoading) {
                fragment.resetAfterSend();
            }
        }
    }
}
