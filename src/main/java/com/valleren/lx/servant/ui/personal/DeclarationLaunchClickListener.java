/*
 * Starts DeclarationActivity for a result with request code 8 and no extras, using a
 * startActivityForResult overload on the fragment that takes the activity class rather than an
 * Intent.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

import com.valleren.lx.servant.ui.me.declaration.DeclarationActivity;

class DeclarationLaunchClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    DeclarationLaunchClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        personalFragment.startActivityForResult(DeclarationActivity.class,
                8);
    }
}
