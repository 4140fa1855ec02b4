/*
 * Runs when the deadline picker is confirmed. It reads the activity's chosen task time and writes
 * it into pickTimeView, or clears the view when no time is set.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class DeadlineDisplayClickListener implements View.OnClickListener {

    final DeadlineClickListener deadlineListener;

    DeadlineDisplayClickListener(DeadlineClickListener deadlineListener) {
        this.deadlineListener = deadlineListener;
    }

    public void onClick(View v) {
        Calendar time = deadlineListener.publishActivity.getValidTaskTime();

        if (time == null) {
            deadlineListener.publishActivity.pickTimeView.setText("");
            return;
        }

        // Uses Locale.CHINA so the weekday (E) and the 月/日 literals come out in Chinese regardless
        // of the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 E HH:mm", Locale.CHINA);
        String dateStr = sdf.format(time.getTime());
        deadlineListener.publishActivity.pickTimeView.setText(dateStr);
    }

}
