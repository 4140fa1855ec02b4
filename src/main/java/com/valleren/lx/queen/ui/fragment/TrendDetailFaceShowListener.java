/*
 * Keeps the detail comment bar's text in step with its face panel each time a view is selected.
 * The current text is first stored in the fragment's replyDraft. It is then re-rendered as rich
 * text when the face panel is visible, or removed from the bar when it is not.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewSelectCallback;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;

/**
 * Called on view selection: with the face panel visible the text is rebuilt as rich text,
 * otherwise it is saved in inputText and cleared.
 */
class TrendDetailFaceShowListener implements ViewSelectCallback {
    final TrendDetailFragment fragment;

    TrendDetailFaceShowListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewSelect(View view) {

        fragment.replyDraft = fragment.commentBar.getText();
        if(fragment.commentBar.getfaceview().getVisibility() == View.VISIBLE) {
            // Blank text is not rebuilt, which avoids an empty rich-text conversion.
            if (TextUtil.isNotBlank(fragment.replyDraft)) {
                fragment.commentBar.setText(RichTextHelper.buildPlainRichText(
                        fragment.replyDraft, fragment.getActivity(),
                        fragment.commentBar.getEditText()));
            }
        }
        else {
            // Once the bar is cleared, only replyDraft keeps the text.
            fragment.replyDraft = fragment.commentBar.getText();
            fragment.commentBar.setText(null);
        }
    }
}
