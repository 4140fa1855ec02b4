/*
 * Applies a clicked question template to the post form. It flips the custom-question mode and
 * refreshes the template view, then copies the selected template's message and answer format into
 * the input, sendType and format label.
 */
package com.valleren.lx.servant.ui.topictask;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.model.topictask.TopicTaskTemplate;

class TemplateItemClickListener implements AdapterView.OnItemClickListener {

    final TopicTaskPostFragment fragment;

    TemplateItemClickListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adpter, View view, int pos, long id) {
        fragment.releaseQuestions();
        // Every item click flips customQuestion, so two clicks return to the starting mode.
        // updateQuestionTemplate runs after the flip so it sees the new value.
        fragment.customQuestion = !fragment.customQuestion;
        fragment.updateQuestionTemplate();

        TopicTaskTemplate question = fragment.questionPicker.getSelectedTemplate();
        // A missing template or one with an empty message changes nothing further, leaving
        // sendType and the label as they were.
        if (question != null && !TextUtils.isEmpty(question.getMsg())) {
            fragment.textInput.setText(question.getMsg());
            // Moves the cursor to the end of the copied text.
            fragment.textInput.getEditText().setSelection(question.getMsg().length());
            // The index follows the wheel order used by AnswerTypeClickListener. For example, a
            // video template gives index 3 and the video icon, while any format outside the four
            // named ones keeps index 1 with the photo icon.
            int index = 1, drawable;
            if (question.getAnswerFormat() == TopicTaskTemplate.ANSWERS_FORMAT_TEXT) {
                drawable = DrawableRes.ms_answer_ic_text;
                index = 4;
            } else if (question.getAnswerFormat() == TopicTaskTemplate.ANSWERS_FORMAT_VIDEO) {
                drawable = DrawableRes.ms_answer_ic_video;
                index = 3;
            } else if (question.getAnswerFormat() == TopicTaskTemplate.ANSWERS_FORMAT_AUDIO) {
                drawable = DrawableRes.ms_answer_ic_audio;
                index = 2;
            } else if (question.getAnswerFormat() == TopicTaskTemplate.ANSWERS_FORMAT_CAMERA) {
                drawable = DrawableRes.ms_answer_ic_camera;
                index = 0;
            } else {
                drawable = DrawableRes.ms_answer_ic_photo;
            }

            fragment.sendType = question.getAnswerFormat();
            fragment.answerFormatText.setText(fragment.answerFormats[index]);
            fragment.answerFormatText.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableRes.ms_task_cost_male_left, 0, drawable, 0);
        }
    }
}
