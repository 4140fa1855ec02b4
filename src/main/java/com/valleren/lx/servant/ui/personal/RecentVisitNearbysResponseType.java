/*
 * Gson type token that keeps ApiResponse<Nearbys> for parsing the recent-visit reply; the fragment
 * field is only stored.
 */
package com.valleren.lx.servant.ui.personal;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.Nearbys;

class RecentVisitNearbysResponseType extends TypeToken<ApiResponse<Nearbys>> {
	final RecentVisitFragment fragment;
	RecentVisitNearbysResponseType(RecentVisitFragment fragment) {
		this.fragment = fragment;
	}
}
