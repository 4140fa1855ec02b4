package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.util.TextUtil;
import com.valleren.view.OnIndexChangedListener;

/**
 * Index -2 resets input mode to 0, then sends a reply only when the trimmed input is blank.
 */
class TrendDetailReplyDialogListener implements OnIndexChangedListener {

    final TrendDetailFragment fragment;

    TrendDetailReplyDialogListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        if (index == -2) {
            if (fragment.inputView != null) {
                fragment.inputView.setInputMode(0);
            }
            // inputView is dereferenced here even though the line above tests it for null.
            fragment.inputText = fragment.inputView.getText().trim();
            if (TextUtil.isBlank(fragment.inputText)) {
                // A hidden reply layout sends to replyTarget; a visible one sends with a null
                // target.
                if (fragment.inputView.getReplayLayout().getVisibility() != View.VISIBLE) {
                    fragment.sendReply(fragment.replyTarget);
                } else {
                    fragment.sendReply(null);
                }
            }
        }
    }
}
