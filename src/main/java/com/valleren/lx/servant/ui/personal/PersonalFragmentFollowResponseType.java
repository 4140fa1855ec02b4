package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

/**
 * Type token so Gson parses the follow reply as ApiResponse<Object>.
 */
class PersonalFragmentFollowResponseType extends TypeToken<ApiResponse<Object>> {
	final PersonalFragment fragment;
	PersonalFragmentFollowResponseType(PersonalFragment fragment) {
		this.fragment = fragment;
	}
}
