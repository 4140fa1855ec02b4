/*
 * Saves the comment bar's text into the fragment's extraText. While the face view is visible, the
 * bar is then cleared. Otherwise, non-blank saved text is rebuilt through
 * RichTextHelper.buildPlainRichText and put back into the bar.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.ViewActionListener;

class FaceSendListener implements ViewActionListener {
    final TopicTaskDetailFragment fragment;

    FaceSendListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAction(View view) {
        // Saved before the branch so the hidden case has the current text to rebuild.
        fragment.extraText = fragment.commentBar.getText();
        if (fragment.commentBar.getfaceview().getVisibility() == View.VISIBLE) {
            fragment.extraText = fragment.commentBar.getText();
            fragment.commentBar.setText(null);
        } else {
            // Blank text is left as it is, so nothing is rebuilt.
            if (TextUtil.isNotBlank(fragment.extraText)) {
                fragment.commentBar.setText(RichTextHelper.buildPlainRichText(fragment.extraText, fragment.getActivity(), fragment.commentBar.getEditText()));
            }
        }
    }
}
