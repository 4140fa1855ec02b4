/*
 * Subclassing TypeToken captures ApiResponse<Object> at runtime for Gson; the fragment it keeps
 * plays no part in parsing.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

/**
 * Type token so Gson parses the contract (renewal) request reply as ApiResponse<Object>.
 */
class PersonalFragmentContractRequestResponseType extends TypeToken<ApiResponse<Object>> {
	final PersonalFragment fragment;
	PersonalFragmentContractRequestResponseType(PersonalFragment fragment) {
		this.fragment = fragment;
	}
}
