/*
 * Pull-to-refresh handler for the trend detail list. Both directions first stamp the last-updated
 * label with the current date and time in abbreviated form. Pulling down reloads the trend itself
 * and requests comments with true, while pulling up only requests comments with false.
 */
package com.valleren.lx.queen.ui.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

class TrendPullRefreshListener implements OnRefreshListener2<ListView> {
    final TrendDetailFragment fragment;

    TrendPullRefreshListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // DateUtils formats the label in the device locale, showing time, date and abbreviated
        // names.
        String label = DateUtils.formatDateTime(fragment.getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The trend reload is skipped when there is no presenter or no loaded trend, but comments
        // are still requested.
        if (fragment.detailPresenter != null && fragment.trendMsg != null) {
            fragment.detailPresenter.loadTrend(
                    fragment.trendMsg.getDynamicId());
        }
        fragment.requestComments(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.requestComments(false);
    }
}
