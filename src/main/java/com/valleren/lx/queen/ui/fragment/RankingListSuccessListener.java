/*
 * Applies a ranking page to RankingFragment's adapter. A refresh replaces the items, while a
 * load-more uses setItems. The empty guide is shown only when both the adapter and the new page
 * are empty.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Ranking;
import com.valleren.lx.servant.common.base.fragment.BaseAdapterViewFragment;

import java.util.ArrayList;
import java.util.List;

class RankingListSuccessListener implements Listener {
    final RankingFragment fragment;
    final boolean isRefresh;

    RankingListSuccessListener(RankingFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    public void handleRankingList(BaseServerResponse<List<Ranking>> response) {
        List<Ranking> rankings = null;
        // A null response or null result counts as an empty page, so the steps below still run.
        if (response == null || response.result == null) {
            rankings = new ArrayList<Ranking>();
        } else {
            rankings = response.result;
        }
        // Passes true when there are fewer than 24 rows. For example, 24 rows passes false, while
        // 10 or 0 rows pass true.
        fragment.refresh(rankings.size() < 24);
        if (isRefresh) {
            BaseAdapterViewFragment.replaceItems(rankings, fragment.rankingAdapter);
        } else {
            BaseAdapterViewFragment.setItems(rankings, fragment.rankingAdapter);
        }
        if (fragment.headerView != null && fragment.rankingAdapter != null) {
            boolean showGuide = fragment.rankingAdapter.isEmpty()
                    && rankings.isEmpty();
            fragment.headerView.setEmptyShown(showGuide);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleRankingList((BaseServerResponse<List<Ranking>>) response);
    }
}
