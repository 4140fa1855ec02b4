/*
 * Reacts to index changes from the comment bar's dialog; only index -2 is handled, by hiding the
 * keyboard, saving the trimmed draft and, when the draft is blank, resetting the reply hint.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.util.TextUtil;
import com.valleren.view.OnIndexChangedListener;

class TrendDetailReplyDialogListener implements OnIndexChangedListener {

    final TrendDetailFragment fragment;

    TrendDetailReplyDialogListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        if (index == -2) {
            if (fragment.commentBar != null) {
                fragment.commentBar.toggleSoftKeyboard(0);
            }
            fragment.replyDraft = fragment.commentBar.getText().trim();
            if (TextUtil.isBlank(fragment.replyDraft)) {
                // A hidden reply layout restores the hint for replyComment, while a visible one
                // resets the hint by passing null.
                if (fragment.commentBar.getReplayLayout().getVisibility() != View.VISIBLE) {
                    fragment.updateReplyHint(fragment.replyComment);
                } else {
                    fragment.updateReplyHint(null);
                }
            }
        }
    }
}
