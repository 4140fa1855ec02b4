/*
 * Opens ImpressActivity for the fragment's user, passed as the "userBrief" extra, and asks for a
 * result back.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Intent;
import android.view.View;

class ImpressEditClickListener implements View.OnClickListener {

    final PersonalFragment fragment;

    ImpressEditClickListener(PersonalFragment fragment){

        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ImpressActivity.class);
        intent.putExtra("userBrief", fragment.user);
        // The result returns to this fragment under request code 6.
        fragment.startActivityForResult(intent, 6);
    }


}
