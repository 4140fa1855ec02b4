/*
 * Wired to a button so that a click runs the fragment's acceptRequest. The fragment reference is
 * final and set once, so the listener always acts on the fragment that built it.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Click handler that calls the fragment's acceptRequest.
 */
class RequestAcceptClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    RequestAcceptClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        // Accepts through the fragment; this listener holds no state of its own.
        personalFragment.acceptRequest();
    }
}
