/*
 * Puts the cost sum from a successful cost request into the male profile header.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;

class MaleCostResponseListener implements Response.Listener<BaseServerResponse<Double>> {

	final ProfileMaleFragment fragment;

	MaleCostResponseListener(ProfileMaleFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResponse(BaseServerResponse<Double> response) {
		// A null response or null result is skipped, so the header keeps its previous sum.
		if (response != null && response.result != null) {
			fragment.profileHeader.setPeopleCostSum(response.result);
		}
	}

	@Override
	public void onResponse(BaseServerResponse<Double> response) {
		handleResponse(response);
	}
}
