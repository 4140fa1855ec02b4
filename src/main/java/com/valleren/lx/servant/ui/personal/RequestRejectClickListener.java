/*
 * Wired to a button so that a click runs the fragment's rejectRequest. The fragment reference is
 * final and set once, so the listener always acts on the fragment that built it.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Click handler that calls the fragment's rejectRequest.
 */
class RequestRejectClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    RequestRejectClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        // Rejects through the fragment; this listener holds no state of its own.
        personalFragment.rejectRequest();
    }
}
