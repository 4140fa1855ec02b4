/*
 * Gson type token that keeps the generic ApiResponse<ParticipantsList> type for parsing the
 * participants reply, which the participants listener then casts back.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.Participant.ParticipantsList;

class PersonalFragmentParticipantsResponseType extends
		TypeToken<ApiResponse<ParticipantsList>> {
	final PersonalFragment fragment;
	PersonalFragmentParticipantsResponseType(PersonalFragment fragment) {
		this.fragment = fragment;
	}
}
