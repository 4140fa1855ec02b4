/*
 * Tap handler for the list screen's comment bar face toggle. It reads the bar text first. With the
 * face view visible and text present, the bar is set again to rich text built for its edit text.
 * With the face view not visible, the text is set to null.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.ViewTapListener;

/**
 * Switches the input between the emoji view and plain text, depending on whether the face view is
 * visible.
 */
class TopicTaskListFaceToggleListener implements ViewTapListener {
    final TopicTaskListFragment fragment;

    TopicTaskListFaceToggleListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTapped(View view) {
        // Read before the visibility check, so the rebuild works on the text as it stood at the
        // tap.
        String commentText = fragment.commentBar.getText();
        // With faces visible, non-blank text is rebuilt as rich text in place and nothing is
        // cleared.
        if (fragment.commentBar.getfaceview().getVisibility() == View.VISIBLE) {
            // Blank text is left alone, so an empty bar is not rebuilt.
            if (TextUtil.isNotBlank(commentText))
                fragment.commentBar.setText(RichTextHelper.buildPlainRichText(commentText, fragment.getActivity(), fragment.commentBar.getEditText()));
            return;
        }
        fragment.commentBar.getText();
        // Otherwise the input text is cleared.
        fragment.commentBar.setText(null);
    }
}
