/*
 * Dismisses the fragment's editDialog without sending any request; editDialog must already exist
 * when the button is tapped.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Closes the edit dialog without sending; it behaves the same as DismissPanelClickListener.
 */
class InviteCancelClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    InviteCancelClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        personalFragment.editDialog.dismiss();
    }
}
