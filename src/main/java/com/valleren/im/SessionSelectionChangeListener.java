/*
 * Tab switch on the session screen. The left tab sets officeId to -1 and the right tab sets it to
 * -3; each records the tab position, then reloads sessions.
 */
package com.valleren.im;

import android.widget.RadioGroup;

import com.valleren.view.CustomSelectionBar;
import com.valleren.view.OnRadioSelectedListener;

class SessionSelectionChangeListener implements OnRadioSelectedListener {
    final SelectCurrentSessionAct activity;

    SessionSelectionChangeListener(SelectCurrentSessionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRadioSelected(RadioGroup radioGroup, int i) {
        if (i == 0) {
            this.activity.position = CustomSelectionBar.POSITION.LEFT;
            this.activity.officeId = -1L;
            this.activity.loadSessions();
        } else {
            this.activity.position = CustomSelectionBar.POSITION.RIGHT;
            this.activity.officeId = -3L;

            // Both coordinates exactly 0.0 means no fix has been stored yet, so the right tab
            // starts locating first. loadSessions still runs straight after, without waiting for a
            // result.
            if (this.activity.latitude == 0.0 && this.activity.longitude == 0.0) {
                this.activity.locate();
            }

            this.activity.loadSessions();
        }
    }
}
