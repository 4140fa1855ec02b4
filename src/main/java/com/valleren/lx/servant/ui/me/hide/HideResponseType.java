/*
 * Gson type token for the full generic reply type ApiResponse<Object>, so the reply body can be
 * parsed at runtime despite type erasure.
 */
package com.valleren.lx.servant.ui.me.hide;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;

class HideResponseType extends TypeToken<ApiAbstractResponse.ApiResponse<Object>> {
	final MeHideActivity activity;

	HideResponseType(MeHideActivity host) {
		this.activity = host;
	}
	
}
