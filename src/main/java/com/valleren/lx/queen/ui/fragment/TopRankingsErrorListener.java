/*
 * Error callback for ConstellationRankingFragment's top rankings request. It shows the Volley
 * error, then switches the pull-to-refresh list to its empty state.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.VolleyError;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class TopRankingsErrorListener implements com.android.volley.Response.ErrorListener {
	final ConstellationRankingFragment owner;
	TopRankingsErrorListener(ConstellationRankingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
    	// Ends the pull-to-refresh and shows the static empty image in place of the loading
    	// animation.
    	owner.rankingList.onRefreshComplete();
    	owner.emptyImage.clearAnimation();
    	owner.emptyImage.setImageResource(DrawableRes.emptyview);
    	// Runs after the image is changed, so the empty group appears already showing the static
    	// image.
    	owner.rankingList.setEmptyView(owner.emptyViewGroup);
    	
	}

}
