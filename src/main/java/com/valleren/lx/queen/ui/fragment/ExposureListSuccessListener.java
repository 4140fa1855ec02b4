/*
 * First step of the exposure page load. The reply's list is stored in owner.exposures, the field
 * ExposureRecommendSuccessListener later merges with recommends. Then the owner's next request
 * starts with the same refresh flag.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Exposure;

import java.util.ArrayList;
import java.util.List;

class ExposureListSuccessListener implements Response.Listener<BaseServerResponse<List<Exposure>>> {
	final ExposureFragment owner;
	final boolean refresh;
	
	ExposureListSuccessListener(ExposureFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	public void handleExposures(BaseServerResponse<List<Exposure>> response) {
	    if (response != null && response.result != null) {
	    	// A null result clears the previous exposures, and the recommendation request still
	    	// runs afterwards.
	    	owner.exposures = response.result;
	    } else {
	    	owner.exposures = new ArrayList<Exposure>();
	    }
	    // Runs for every reply, including an empty or null one, and the refresh flag passed on
	    // decides whether the later stage replaces or adds items.
	    owner.requestLatestExposures(refresh);
	}

	@Override
	public void onResponse(BaseServerResponse<List<Exposure>> response) {
		handleExposures(response);
	}
}
