/*
 * Subclassing TypeToken keeps the ApiResponse<Object> type argument available at runtime for Gson.
 * The fragment field is stored but never read in this class.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

/**
 * Type token so Gson parses the reject-invite reply as ApiResponse<Object>.
 */
class PersonalFragmentRejectInviteResponseType extends TypeToken<ApiResponse<Object>> {
	final PersonalFragment fragment;
	PersonalFragmentRejectInviteResponseType(PersonalFragment fragment) {
		this.fragment = fragment;
	}
}
