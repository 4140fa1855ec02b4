package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

/**
 * Type token so Gson parses the agree-invite reply as ApiResponse<Object>.
 */
class PersonalFragmentAgreeInviteResponseType extends TypeToken<ApiResponse<Object>> {
	final PersonalFragment fragment;
	PersonalFragmentAgreeInviteResponseType(PersonalFragment fragment) {
		this.fragment = fragment;
	}
}
