/*
 * Handles a trend list page: it tells the fragment whether the page was short, attaches users to
 * the trends, and publishes them with the refresh flag this listener was created with.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.presenter.AbstractUserPresenter;
import com.valleren.lx.servant.common.core.LogUtil;

import java.util.ArrayList;
import java.util.List;

class TrendListSuccessListener implements Listener {
    final TrendBaseListFragment fragment;
    final boolean isRefresh;

    TrendListSuccessListener(TrendBaseListFragment fragment,
            boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    public void handleTrendList(BaseServerResponse<ArrayList<TrendMsg>> response) {
        LogUtil.info(TrendBaseListFragment.TAG, "request Trend list suceess");
        // trends stays null when the response or its result is missing, and it is passed on as
        // null.
        List<TrendMsg> trends = null;
        if (response != null && response.result != null) {
            trends = (List<TrendMsg>) response.result;
        }

        // Passes true when there is no list or fewer than 10 trends; 10 or more trends passes
        // false.
        fragment.refresh(trends == null || trends.size() < 10);
        AbstractUserPresenter.attachUser(fragment.getAppId(), trends);
        fragment.publishTrendUpdate(isRefresh, trends);
    }

    @Override
    public void onResponse(Object response) {
        handleTrendList((BaseServerResponse<ArrayList<TrendMsg>>) response);
    }
}
