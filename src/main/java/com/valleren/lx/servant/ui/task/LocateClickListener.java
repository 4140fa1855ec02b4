/*
 * Starts a new location attempt. It sets locating and clears stopped, which LocationHandler checks
 * before handling any message.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

class LocateClickListener implements View.OnClickListener {

    final TaskLocationActivity activity;

    LocateClickListener(TaskLocationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.locating = true;
        // Clearing stopped comes before startLocating(), so messages posted from that call are not
        // dropped.
        activity.stopped = false;
        activity.startLocating();
    }

}
