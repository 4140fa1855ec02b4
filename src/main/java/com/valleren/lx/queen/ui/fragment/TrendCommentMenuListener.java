/*
 * Handles a choice in a comment's popup menu: position 0 opens the delete-comment dialog for this
 * comment, other positions do nothing, and the menu is dismissed in every case.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.lx.queen.model.TrendComment;
import com.valleren.view.ItemSelectListener;

class TrendCommentMenuListener implements ItemSelectListener {

    final TrendDetailFragment fragment;
    final TrendComment comment;

    TrendCommentMenuListener(TrendDetailFragment fragment, TrendComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0: /* delete */
                // The dialog is skipped when detailPresenter is null, because its delete button
                // calls the presenter.
                if (this.fragment.detailPresenter != null) {
                    this.fragment.showDeleteCommentDialog(comment);
                }
                break;
            case 1:
                break;
        }
        this.fragment.popupMenu.dismiss();
    }
}
