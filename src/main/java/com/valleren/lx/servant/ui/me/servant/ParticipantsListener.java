/*
 * Applies a participant-list reply to the ServantActivity that requested it. On success and on
 * failure alike, it then stops the loading indicator and redraws both lists.
 */
package com.valleren.lx.servant.ui.me.servant;

import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.Participant;
import com.valleren.util.CommonHelper;

class ParticipantsListener implements Response.Listener<ApiAbstractResponse.ApiResponse<Participant.ParticipantsList>> {
	final ServantActivity activity;

	ParticipantsListener(ServantActivity host) {
		this.activity = host;
	}

	@Override
	public void onResponse(ApiAbstractResponse.ApiResponse<Participant.ParticipantsList> response) {
		if (response.isSuccess()) {
			// Clearing and refilling keeps the same list objects the two adapters were constructed
			// with, so notifyDataSetChanged in refreshViews shows the new rows.
			activity.msList.clear();
			activity.msList.addAll(response.result.msList);
			// ParticipantManager is handed the activity's own msList object.
			ParticipantManager.getInstance().setParticipants(activity.msList);
			activity.historyList.clear();
			activity.historyList.addAll(response.result.msHistoryList);
		} else {
			Toast.makeText(ServantUtils.getApplication(), response.errorMsg,
					Toast.LENGTH_SHORT).show();
		}
		
		if (activity.emptyView != null) {
			CommonHelper.showLoading(activity.emptyView, false);
		}
		
		activity.refreshViews();
	}
}
