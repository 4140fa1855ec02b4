/*
 * Handles reaching the last list item. Unless noMoreData is set, it asks the fragment to load
 * more, and when handleLoadMore returns false it marks the list finished with refresh(true).
 */
package com.valleren.lx.servant.common.base.fragment;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final BasePullToRefreshListFragment<?> fragment;

    LoadMoreListener(BasePullToRefreshListFragment<?> fragment) {
        this.fragment = fragment;
    }

    // 列表滑到最后一项时调用
    @Override
    public void onLastItemVisible() {
        if (!fragment.noMoreData && !fragment.handleLoadMore()) {
            fragment.refresh(true);
        }
        // Because refresh(true) has just set noMoreData, the toast appears on the same event that
        // ended loading.
        fragment.showNoMoreToast();
    }
}
