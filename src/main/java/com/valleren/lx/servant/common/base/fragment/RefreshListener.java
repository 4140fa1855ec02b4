/*
 * Connects the list's pull gestures to the fragment. Each pull stamps the current time on the
 * loading label, then calls handleRefresh for a pull down or handleLoadMore for a pull up. When
 * the handler returns false, nothing will finish the load later, so the listener completes the
 * refresh animation itself.
 */
package com.valleren.lx.servant.common.base.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

class RefreshListener implements OnRefreshListener2<ListView> {

    final BasePullToRefreshListFragment<?> fragment;

    RefreshListener(BasePullToRefreshListFragment<?> fragment) {
        this.fragment = fragment;
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label); 

        // A pull down starts over, so the no-more flag is cleared and the footer is shown before
        // handleRefresh runs.
        fragment.setNoMoreData(false);
        if (!fragment.handleRefresh()) {
            refreshView.onRefreshComplete();
        }
    }

    // 上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    	refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Unlike the last-item path, noMoreData is not checked before loading here.
        if (!fragment.handleLoadMore()) {
            refreshView.onRefreshComplete();
        }
    }

}
