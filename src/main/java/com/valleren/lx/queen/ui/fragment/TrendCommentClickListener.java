/*
 * Tapping a comment sets it as the reply target, but only once the trend is loaded and the viewer
 * either owns it or it is not marked invisible. If the comment bar is visible, toggleSoftKeyboard
 * is then called with 1.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.TrendComment;

class TrendCommentClickListener implements AdapterView.OnItemClickListener {
    final TrendDetailFragment fragment;

    TrendCommentClickListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (fragment.trendMsg != null
                && (fragment.trendMsg.getUid() == AppHelper
                        .getCurrentAccountId() || !fragment.trendMsg
                        .isInVisible())) {
            TrendComment item = (TrendComment) parent.getAdapter()
                    .getItem(position);
            // Rows whose adapter item is null are skipped.
            if (item != null) {
                fragment.updateReplyHint(item);
                if (fragment.commentBar.getVisibility() == View.VISIBLE) {
                    fragment.commentBar.toggleSoftKeyboard(1);
                }
            }
        }
    }
}
