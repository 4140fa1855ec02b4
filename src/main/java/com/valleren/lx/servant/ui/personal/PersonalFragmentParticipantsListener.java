/*
 * Scans the participants reply for entries whose user id matches the profile shown by the
 * fragment, and hands each match to renewRelationship. A missing reply, result or list, or an
 * empty list, makes it do nothing.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.Participant;
import com.valleren.lx.servant.model.Participant.ParticipantsList;

class PersonalFragmentParticipantsListener implements
		Response.Listener<Object> {
	final PersonalFragment fragment;
	PersonalFragmentParticipantsListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	public void onParticipantsResponse(
			ApiResponse<ParticipantsList> response) {
		// The chained flags stop at the first null, so no later field is read when its parent is
		// missing.
		boolean hasResponse = (response != null);
		boolean hasResult = (hasResponse && (response.result != null));
		boolean hasList = (hasResult && (response.result.msList != null));
		boolean hasData = (hasList && (response.result.msList.size() > 0));

		if (hasData) {
			for (Participant p : response.result.msList) {
				// The loop does not stop at the first match, so duplicate entries would call
				// renewRelationship more than once.
				if (p.userBrief.uid == fragment.user.uid) {
					fragment.renewRelationship(p);
				}
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		onParticipantsResponse(( ApiResponse<ParticipantsList> ) response);
	}
}
