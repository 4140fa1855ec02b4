package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Button that accepts a renewal.
 */
class PersonalSecondClickListener implements View.OnClickListener {

    final PersonalFragment fragment;
    PersonalSecondClickListener(PersonalFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public void onClick(View btn) {
        fragment.acceptRenewal();
    }


}
