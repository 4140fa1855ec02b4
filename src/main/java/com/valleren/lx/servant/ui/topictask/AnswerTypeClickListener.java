/*
 * Opens a wheel picker of answer formats, preselected on the fragment's current sendType.
 * Confirmation is handed to AnswerTypeSelectListener, which writes the choice back to the
 * fragment.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.common.view.picker.SelectionDialog;
import com.valleren.lx.servant.model.topictask.TopicTaskTemplate;

class AnswerTypeClickListener implements View.OnClickListener {
    final TopicTaskPostFragment fragment;

    AnswerTypeClickListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Wheel positions follow the answerFormats order: camera 0, audio 2, video 3, text 4, and
        // any other sendType lands on 1. AnswerTypeSelectListener maps indexes back with the same
        // table, so the two must change together.
        int position = 0;
        if (fragment.sendType == TopicTaskTemplate.ANSWERS_FORMAT_TEXT) {
            position = 4;
        } else if (fragment.sendType == TopicTaskTemplate.ANSWERS_FORMAT_VIDEO) {
            position = 3;
        } else if (fragment.sendType == TopicTaskTemplate.ANSWERS_FORMAT_AUDIO) {
            position = 2;
        } else if (fragment.sendType == TopicTaskTemplate.ANSWERS_FORMAT_CAMERA) {
            position = 0;
        } else
            position = 1;

        fragment.optionPopup = new SelectionDialog(fragment.getActivity(), fragment.answerFormats);
        fragment.optionPopup.getWheelView().setCurrentItem(position);
        fragment.optionPopup.show((TextView) null);
        fragment.optionPopup.setCallback(new AnswerTypeSelectListener(this));
    }
}
