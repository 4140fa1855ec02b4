package com.valleren.lx.servant.ui.personal;

import android.view.View;

/**
 * Button that rejects a renewal.
 */
class PersonalFirstClickListener implements View.OnClickListener {


    final PersonalFragment fragment;

    PersonalFirstClickListener(PersonalFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View btn) {
        fragment.rejectRenewal();
    }


}
