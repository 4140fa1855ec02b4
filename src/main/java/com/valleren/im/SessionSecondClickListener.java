/*
 * Click handler that calls openRecentChats on the session selection activity.
 */
package com.valleren.im;

import android.view.View;

class SessionSecondClickListener implements View.OnClickListener {
    final SelectCurrentSessionAct activity;

    SessionSecondClickListener(SelectCurrentSessionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openRecentChats();
    }
}
