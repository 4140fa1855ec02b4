/*
 * Click handler that closes the fragment's editDialog whichever view it is attached to, so
 * editDialog must be non-null by the time of the click.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

class DismissPanelClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    DismissPanelClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        personalFragment.editDialog.dismiss();
    }
}
