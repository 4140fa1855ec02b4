/*
 * A click calls the fragment's loadRelations, not a renewal method. The clicked view is ignored,
 * and the listener keeps only the fragment reference.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Button that loads the relations.
 */
class RenewalRequestClickListener implements View.OnClickListener {

    final PersonalFragment fragment;
    RenewalRequestClickListener(PersonalFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public void onClick(View btn) {
        fragment.loadRelations();
    }

}
