/*
 * Starts DeclarationActivity for a result and passes the signature text currently shown on the
 * fragment under the custom_declaration extra.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.servant.ui.me.declaration.DeclarationActivity;

class DeclarationClickListener implements View.OnClickListener {
    final PersonalFragment personalFragment;

    DeclarationClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(personalFragment.getActivity(),
                DeclarationActivity.class);
        intent.putExtra("custom_declaration",
                personalFragment.signatureText.getText().toString());
        // Request code 9 must match the fragment's result handling; it differs from the 8 used by
        // DeclarationLaunchClickListener.
        personalFragment.startActivityForResult(intent,
                9);
    }
}
