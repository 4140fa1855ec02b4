/*
 * Toggles how the list screen's comment text is shown when the emoji control acts. The text is
 * cleared while the face view is visible, and otherwise rebuilt as rich text.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.ViewActionListener;

class TopicTaskListEmojiListener implements ViewActionListener {
    final TopicTaskListFragment fragment;

    TopicTaskListEmojiListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAction(View view) {
        String commentText = fragment.commentBar.getText();
        // While the face view is visible, the bar's text is wiped and nothing is rebuilt.
        if (fragment.commentBar.getfaceview().getVisibility() == View.VISIBLE) {
            fragment.commentBar.getText();
            fragment.commentBar.setText(null);
            return;
        }
        // Blank text is left alone; otherwise it is reset with emoji rendering from the activity
        // and edit field.
        if (TextUtil.isNotBlank(commentText))
            fragment.commentBar.setText(RichTextHelper.buildPlainRichText(commentText, fragment.getActivity(), fragment.commentBar.getEditText()));
    }
}
