/*
 * Answers the two-button delete-comment dialog: the first button asks the detail presenter to
 * remove this comment from the shown trend, and the second does nothing.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.lx.queen.model.TrendComment;
import com.valleren.view.TwoButtonCallback;

class TrendCommentDeleteListener implements TwoButtonCallback {

    final TrendDetailFragment fragment;
    final TrendComment comment;

    TrendCommentDeleteListener(TrendDetailFragment fragment, TrendComment comment) {
        this.fragment = fragment;
        this.comment = comment;

    }

    @Override
    public void onBtn1Click() {
        // Needs both trendMsg and detailPresenter to be set on the fragment when the button is
        // pressed.
        this.fragment.detailPresenter.removeComment(this.fragment.trendMsg.getDynamicId(), comment.getCommentId());
    }

    @Override
    public void onBtn2Click() {
    }
}
