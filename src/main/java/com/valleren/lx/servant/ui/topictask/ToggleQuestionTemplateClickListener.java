/*
 * Click handler that switches the post fragment between a template question and a custom one by
 * flipping a flag on the fragment.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class ToggleQuestionTemplateClickListener implements View.OnClickListener {

    final TopicTaskPostFragment fragment;

    ToggleQuestionTemplateClickListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Toggles between template and custom question only while the header is showing.
        if (fragment.isHeaderVisible()) {
            fragment.customQuestion = !fragment.customQuestion;
            // The flag is flipped first, so updateQuestionTemplate redraws in the new mode.
            fragment.updateQuestionTemplate();
        }
    }
}
