/*
 * Gson type token for ApiResponse<Object>, which keeps the generic reply type through erasure; the
 * fragment field is only stored.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

class PersonalFragmentAgreeResponseType extends TypeToken<ApiResponse<Object>> {
	final PersonalFragment fragment;
	PersonalFragmentAgreeResponseType(PersonalFragment fragment) {
		this.fragment = fragment;
	}
}
