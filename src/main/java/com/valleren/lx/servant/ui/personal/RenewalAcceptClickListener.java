/*
 * Forwards each click to the fragment's acceptRenewal and ignores which view was clicked. The
 * listener keeps only the fragment reference.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Button that accepts a renewal.
 */
class RenewalAcceptClickListener implements View.OnClickListener {

    final PersonalFragment fragment;
    RenewalAcceptClickListener(PersonalFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public void onClick(View btn) {
        fragment.acceptRenewal();
    }


}
