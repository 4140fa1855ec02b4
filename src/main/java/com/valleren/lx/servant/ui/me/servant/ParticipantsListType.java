/*
 * Gson type token for the generic reply type, ApiResponse of ParticipantsList, that loadMasterList
 * needs to parse its reply.
 */
package com.valleren.lx.servant.ui.me.servant;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.Participant;

class ParticipantsListType extends 
	TypeToken<ApiAbstractResponse.ApiResponse<Participant.ParticipantsList>> {
	
	final ServantActivity activity;
	
	ParticipantsListType(ServantActivity activity) {
		super();
		this.activity = activity;
	}
	
}
