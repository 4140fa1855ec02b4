/*
 * Handles a comment-list response for TrendDetailFragment. On success it stores the comments,
 * picks the allowed pull directions from the batch size, clears the adapter on a refresh and adds
 * the batch, skipping type 3 while the filter is on. On the dynamic-not-exist failure it shows the
 * server message, deletes the trend locally and closes the detail.
 */
package com.valleren.lx.queen.ui.fragment;

import android.text.TextUtils;

import com.android.volley.Response;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TrendComment;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

class TrendCommentListListener implements Response.Listener<BaseServerResponse<ArrayList<TrendComment>>> {

    final TrendDetailFragment fragment;
    /**
     * True for a refresh, which replaces the shown comments; false appends the batch to them.
     */
    final boolean refresh;

    TrendCommentListListener(TrendDetailFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(BaseServerResponse<ArrayList<TrendComment>> response) {
        LogUtil.info(TrendDetailFragment.TAG, "request trend comment list suceess");
        // The refresh indicator ends before the success check, so it stops for success and failure
        // responses alike.
        fragment.pullListView.onRefreshComplete();
        if (response.isSuccess()) {
            List<TrendComment> comments = null;
            if (response != null && response.result != null) {
                comments = response.result;
                fragment.comments = response.result;
            }
            // For example, 24 comments enable pulling from both ends, while 23, an empty list or
            // no list allow only pulling from the start.
            if (comments != null && comments.size() >= 24) {
                fragment.pullListView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                fragment.pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // Clearing before the loop means a refresh shows only this batch.
            if (refresh) {
                fragment.commentAdapter.clear();
            }
            if (comments != null) {
                for (TrendComment comment : comments) {
                    if (fragment.filterChecked) {
                        // gift comments (type 3) are hidden while the filter is on
                        if (comment.getCommentType() != 3) {
                            fragment.commentAdapter.add(comment);
                        }
                    } else {
                        fragment.commentAdapter.add(comment);
                    }
                }
            }
        } else {
            // Only the dynamic-not-exist code is handled, and only when trendMsg is set; any other
            // failure code leaves the list as it is.
            if (fragment.trendMsg != null && String.valueOf(AbsServerResponse.DYNAMIC_NOT_EXIST).equals(response.code)) {
                if (!TextUtils.isEmpty(response.msg)) {
                    fragment.showToast(response.msg);
                }
                fragment.trendController.deleteTrendById(fragment.trendMsg.getDynamicId());
                fragment.closeDetail();
            }
        }

    }
}
