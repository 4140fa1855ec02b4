/*
 * On each face panel change, saves the comment bar's text into fragment.replyDraft. While the
 * panel is visible it then clears the bar; when the panel is hidden it restores a non-blank draft
 * as rich text.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewChangeCallback;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;

/**
 * Mirror of TrendDetailFaceShowListener: a visible face panel saves and clears the text, a hidden
 * one rebuilds it as rich text.
 */
class TrendDetailFaceHideListener implements ViewChangeCallback {
    final TrendDetailFragment fragment;

    TrendDetailFaceHideListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewChange(View view) {
        // Taken before the visibility check, so the hidden branch restores the text the bar held
        // at this call.
        fragment.replyDraft = fragment.commentBar.getText();
        if(fragment.commentBar.getfaceview().getVisibility() == View.VISIBLE) {
            fragment.replyDraft = fragment.commentBar.getText();
            fragment.commentBar.setText(null);
        }
        else {
            // A blank draft is not written back, so the bar keeps whatever text it already had.
            if (TextUtil.isNotBlank(fragment.replyDraft)) {
                fragment.commentBar.setText(RichTextHelper.buildPlainRichText(
                        fragment.replyDraft, fragment.getActivity(),
                        fragment.commentBar.getEditText()));
            }
        }
    }
}
