package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class ToggleAnswerTypeClickListener implements View.OnClickListener {

    final TopicTaskPostFragment fragment;

    ToggleAnswerTypeClickListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Toggles between template and custom question only while the header is showing.
        if (fragment.isHeaderVisible()) {
            fragment.customQuestion = !fragment.customQuestion;
            fragment.updateQuestionTemplate();
        }
    }
}
