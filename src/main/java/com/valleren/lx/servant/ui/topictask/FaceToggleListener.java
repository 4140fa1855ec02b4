/*
 * Does the same save-and-swap of the comment bar text as FaceSendListener, with the branches
 * reversed. While the face view is visible, non-blank saved text is rebuilt and put back;
 * otherwise the text is saved into extraText and the bar is cleared.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.ViewTapListener;

class FaceToggleListener implements ViewTapListener {
    final TopicTaskDetailFragment fragment;

    FaceToggleListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTapped(View view) {
        // The text is read before the visibility check so both branches work from the current
        // input.
        fragment.extraText = fragment.commentBar.getText();
        if (fragment.commentBar.getfaceview().getVisibility() == View.VISIBLE) {
            if (TextUtil.isNotBlank(fragment.extraText)) {
                fragment.commentBar.setText(RichTextHelper.buildPlainRichText(fragment.extraText, fragment.getActivity(), fragment.commentBar.getEditText()));
            }
        } else {
            fragment.extraText = fragment.commentBar.getText();
            fragment.commentBar.setText(null);
        }
    }
}
