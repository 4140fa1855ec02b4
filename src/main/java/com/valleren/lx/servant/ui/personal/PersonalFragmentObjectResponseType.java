/*
 * Gson type token for ApiResponse<Object>, the same shape as the agree response token; the
 * fragment field is only stored.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

class PersonalFragmentObjectResponseType extends TypeToken<ApiResponse<Object>> {
	final PersonalFragment fragment;
	PersonalFragmentObjectResponseType(PersonalFragment fragment) {
		this.fragment = fragment;
	}
}
