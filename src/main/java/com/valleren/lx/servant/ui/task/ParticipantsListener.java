/*
 * Success callback for the participant request that always caches the result and updates the
 * screen only in blocking mode.
 */
package com.valleren.lx.servant.ui.task;

import com.android.volley.Response;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.Participant;

class ParticipantsListener implements Response.Listener<ApiResponse<Participant.ParticipantsList>> {
    private final TaskPublishActivity activity;
    private final boolean showLoading;

    ParticipantsListener(TaskPublishActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(ApiResponse<Participant.ParticipantsList> response) {
        if (response.isSuccess()) {
            // Stored on every success, so a silent refresh still updates the list that submit-time
            // validation reads by index.
            ParticipantManager.getInstance().setParticipants(response.result.msList);
            if (showLoading) {
                activity.dismissLoadingDialog();
                // The list read back here may be empty, which makes showParticipants show the
                // no-task dialog.
                activity.showParticipants(ParticipantManager.getInstance().getParticipants()); //更新服务人员头像等信息
            }

        } else {
            // A failed reply in blocking mode closes the screen, because no candidates were ever
            // shown.
            if (showLoading) {
                activity.dismissAndFinish();
            }
        }
    }
}
