/*
 * First step of a two-request chain: it takes the constellation entries from a ranking response,
 * has the fragment prepare them, then passes the prepared list and the original request to the
 * fragment's top-rankings request.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.ConstellationList;
import com.valleren.lx.queen.model.RankingRequest;

import java.util.ArrayList;
import java.util.List;

class ConstellationRankingListener implements Response.Listener<BaseServerResponse<List<ConstellationList>>> {

    final ConstellationRankingFragment fragment;
    /**
     * The request that started this call, handed on unchanged to requestTopRankings.
     */
    final RankingRequest request;

    ConstellationRankingListener(ConstellationRankingFragment fragment, RankingRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResponse(BaseServerResponse<List<ConstellationList>> response) {
        // A null response or null result falls back to this empty list, so the top-rankings
        // request still runs with nothing prepared.
        List<ConstellationList> result = new ArrayList<ConstellationList>();
        if (response != null && response.result != null) {
            result = response.result;
        }
        if (result != null) {
            List list = fragment.prepareRankings(result);
            fragment.requestTopRankings(request, list);
        }
    }
}
