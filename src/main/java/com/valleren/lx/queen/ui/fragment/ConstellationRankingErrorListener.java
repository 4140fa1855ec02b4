/*
 * Reacts to a failed ranking request for ConstellationRankingFragment by reporting the error and
 * putting the list into its empty state.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ConstellationRankingErrorListener implements Response.ErrorListener {

    final ConstellationRankingFragment fragment;

    ConstellationRankingErrorListener(ConstellationRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseFragmentActivity.showRequestError(error);
        fragment.rankingList.onRefreshComplete();
        // Any running animation on the empty image is stopped before its drawable is swapped, so
        // the static empty picture is what shows.
        fragment.emptyImage.clearAnimation();
        fragment.emptyImage.setImageResource(DrawableRes.emptyview);
        fragment.rankingList.setEmptyView(fragment.emptyViewGroup);
    }
}
