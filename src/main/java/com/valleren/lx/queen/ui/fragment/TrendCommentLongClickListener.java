/*
 * Long-pressing a comment opens the comment menu for the trend owner or the comment's author, and
 * the event is consumed. For anyone else the method returns false, so the press is not consumed.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.TrendComment;

class TrendCommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final TrendDetailFragment fragment;

    TrendCommentLongClickListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Position 1 is always consumed without a menu, before any adapter lookup.
        if (position == 1) {
            return true;
        }
        TrendComment item = (TrendComment) parent
                .getAdapter().getItem(position);
        if ((fragment.trendMsg != null && fragment.trendMsg.getUid() == AppHelper
                .getCurrentAccountId())
                || (item != null && item.getUid() == AppHelper
                        .getCurrentAccountId())) {
            // only the trend owner or the comment author gets the menu
            fragment.showCommentMenu(item);
            return true;
        }
        return false;
    }
}
