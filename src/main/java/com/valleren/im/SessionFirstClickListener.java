/*
 * Click handler that calls openCloudContacts on the session selection activity.
 */
package com.valleren.im;

import android.view.View;

class SessionFirstClickListener implements View.OnClickListener {
    final SelectCurrentSessionAct activity;

    SessionFirstClickListener(SelectCurrentSessionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openCloudContacts();
    }
}
