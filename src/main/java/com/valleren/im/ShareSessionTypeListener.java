/*
 * Switches the session list between two tabs. A checkedId of exactly 0 selects the left tab with
 * officeId -1, and any other id selects the right tab with officeId -3. Both fields are set before
 * loadSessionList runs, so the reload sees the new values.
 */
package com.valleren.im;

import android.widget.RadioGroup;

import com.valleren.view.CustomSelectionBar.POSITION;
import com.valleren.view.OnRadioSelectedListener;

class ShareSessionTypeListener implements OnRadioSelectedListener {
    final SelectSessionToShareFeed activity;

    ShareSessionTypeListener(SelectSessionToShareFeed activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioSelected(RadioGroup group, int checkedId) {
        if (checkedId == 0) {
            activity.selectionPosition = POSITION.LEFT;
            activity.officeId = -1L;
            activity.loadSessionList();
        } else {
            activity.selectionPosition = POSITION.RIGHT;
            activity.officeId = -3L;
            activity.loadSessionList();
        }
    }
}
