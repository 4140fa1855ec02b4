/*
 * Puts the charm value from a successful charm request into the female profile header.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;

class FemaleCharmResponseListener implements Response.Listener<BaseServerResponse<Double>> {

	final ProfileFemaleFragment fragment;

	FemaleCharmResponseListener(ProfileFemaleFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResponse(BaseServerResponse<Double> response) {
		// A null response or null result is skipped, so the header keeps its previous charm
		// number.
		if (response != null && response.result != null) {
			fragment.profileHeader.setQueenCharmNum(response.result);
		}
	}

	@Override
	public void onResponse(BaseServerResponse<Double> response) {
		handleResponse(response);
	}
}
