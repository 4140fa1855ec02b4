/*
 * Applies the answer format picked on the wheel to the fragment, setting sendType, the label and
 * the trailing icon together. It reads the index from the popup that AnswerTypeClickListener
 * stored on the fragment.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.common.view.picker.SelectionListener;
import com.valleren.lx.servant.model.topictask.TopicTaskTemplate;

class AnswerTypeSelectListener implements SelectionListener {

    final AnswerTypeClickListener parent;

    AnswerTypeSelectListener(AnswerTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        // optionPopup must still be the dialog AnswerTypeClickListener created when confirmation
        // arrives, since the index is read from its wheel.
        int id = parent.fragment.optionPopup.getWheelView().getCurrentItem();
        int riId;
        switch (id) {
            case 0:
                parent.fragment.sendType = TopicTaskTemplate.ANSWERS_FORMAT_CAMERA;
                riId = DrawableRes.ms_answer_ic_camera;
                break;
            case 1:
                // Index 1 stores the value 12. When the picker reopens, AnswerTypeClickListener
                // sends any sendType that matches none of its four named constants back to
                // position 1.
                parent.fragment.sendType = 12;
                riId = DrawableRes.ms_answer_ic_photo;
                break;
            case 2:
                parent.fragment.sendType = TopicTaskTemplate.ANSWERS_FORMAT_AUDIO;
                riId = DrawableRes.ms_answer_ic_audio;
                break;
            case 3:
                parent.fragment.sendType = TopicTaskTemplate.ANSWERS_FORMAT_VIDEO;
                riId = DrawableRes.ms_answer_ic_video;
                break;

            default:
                parent.fragment.sendType = TopicTaskTemplate.ANSWERS_FORMAT_TEXT;
                riId = DrawableRes.ms_answer_ic_text;
                break;
        }
        // The label uses the same index, so answerFormats must list the formats in wheel order.
        // The left drawable is fixed, and only the right one follows the format.
        parent.fragment.answerFormatText.setText(parent.fragment.answerFormats[id]);
        parent.fragment.answerFormatText.setCompoundDrawablesWithIntrinsicBounds(
                DrawableRes.ms_task_cost_male_left, 0, riId, 0);
    }

    @Override
    public void onCancel() {

    }
}
