/*
 * Forwards each click to the fragment's rejectRenewal and ignores which view was clicked. The
 * listener keeps only the fragment reference.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Button that rejects a renewal.
 */
class RenewalRejectClickListener implements View.OnClickListener {


    final PersonalFragment fragment;

    RenewalRejectClickListener(PersonalFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View btn) {
        fragment.rejectRenewal();
    }


}
