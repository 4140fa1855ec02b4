/*
 * Second step of the recommend refresh: gets the ranking answer together with the dynamics list
 * that RecommendSuccessListener fetched. On success it sets the ranking on the header view; in
 * every case where the fragment is still attached it saves the dynamics and ends the refresh.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.Ranking;

import java.util.List;

/**
 * The week's most popular members head the recommended dynamics, which are then kept and shown.
 */
class RecommendRankingSuccessListener implements Response.Listener<BaseServerResponse<List<Ranking>>> {

	final ScRecommendFrag owner;
	/**
	 * The dynamics from the first request, handed on through requestRecommendations and saved
	 * here.
	 */
	final List<Object> oldList;

	RecommendRankingSuccessListener(ScRecommendFrag owner, List<Object> oldList) {
		this.owner = owner;
		this.oldList = oldList;
	}

	@Override
	public void onResponse(BaseServerResponse<List<Ranking>> response) {
		// No activity means the fragment is detached, so no view or storage is touched.
		if (owner.getActivity() == null) {
			return;
		}
		if (response != null && response.isSuccess()) {
			((com.valleren.lx.scene.ui.view.ScRecommendView) owner.createHeaderView()).setRanking(response.result);
		}
		// Runs even when the ranking failed, so the dynamics are still saved and shown without the
		// ranking.
		owner.saveRecommendList(oldList);
		owner.onRefreshDone(true);
	}
}
