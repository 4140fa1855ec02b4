/*
 * First step of the recommend refresh on ScRecommendFrag. A failed answer falls back to
 * loadRecommendList and ends loading; a good one hands its dynamics on to requestRecommendations,
 * whose ranking answer reaches RecommendRankingSuccessListener.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended dynamics arrived: the ranking is asked for next, and both then show.
 */
class RecommendSuccessListener implements Response.Listener<BaseServerResponse<List<ScDynamic>>> {

	final ScRecommendFrag owner;

	RecommendSuccessListener(ScRecommendFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScDynamic>> response) {
		if (response == null || !response.isSuccess()) {
			owner.loadRecommendList();
			owner.onLoadDone(false);
			return;
		}
		// The copy widens the list to List<Object> for the next step and turns a null result into
		// an empty list, so later steps never see null.
		owner.requestRecommendations(response.result == null ? new ArrayList<Object>() : new ArrayList<Object>(response.result));
	}
}
