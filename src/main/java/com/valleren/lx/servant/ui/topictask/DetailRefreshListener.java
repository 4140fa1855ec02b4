package com.valleren.lx.servant.ui.topictask;

import android.widget.ListView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2;

/**
 * Pull-to-refresh callback for the detail fragment. It reloads using the fragment's current answer
 * id.
 */
class DetailRefreshListener implements OnRefreshListener2<ListView> {

    final TopicTaskDetailFragment fragment;

    DetailRefreshListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both fields are read at the moment of the pull. When either is null,
        // refreshView.onRefreshComplete() is called instead of the presenter, so the refresh view
        // is never left waiting on a reload that was not started.
        if (fragment.answer != null && fragment.presenter != null) {
            fragment.presenter.loadTopicDetail(fragment.answer.getAnswerId());
        } else {
            refreshView.onRefreshComplete();
        }
    }

}
