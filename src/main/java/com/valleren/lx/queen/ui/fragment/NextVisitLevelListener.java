/*
 * Stores the level and its description from a next-visit-level response on TrendPostFragment and
 * shows the description in beadleCanSee.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.NextVisitLevelInfo;

class NextVisitLevelListener implements Response.Listener<BaseServerResponse<NextVisitLevelInfo>> {

    final TrendPostFragment fragment;

    NextVisitLevelListener(TrendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseServerResponse<NextVisitLevelInfo> response) {
        // A null response or null result leaves the fragment's level, placeholder text and view
        // unchanged.
        if(response != null && response.result != null) {
            fragment.visitLevel = response.result.getLevel();
            fragment.placeholderText = response.result.getLevelDesc();
            fragment.beadleCanSee.setText(fragment.placeholderText);
        }
    }
}
