/*
 * Handles a choice from the option action sheet. Index 0 opens the fragment's delete-answer
 * dialog, any other index does nothing, and the sheet is dismissed after every selection.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.view.ItemSelectListener;

class OptionChoiceListener implements ItemSelectListener {
    final TopicTaskDetailFragment fragment;

    OptionChoiceListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final int index) {
        switch (index) {
            case 0:// 删除回复
                fragment.showDeleteAnswerDialog();
                break;
            default:
                break;
        }
        fragment.actionSheet.dismiss();
    }
}
