/*
 * Opens the contact picker on the forward screen when its button is clicked, by calling
 * openSelectContacts on the activity.
 */
package com.valleren.im;

import android.view.View;

class IMTransmitButtonListener implements View.OnClickListener {

    final IMTransmitAct activity;

    IMTransmitButtonListener(IMTransmitAct activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSelectContacts();
    }
}
