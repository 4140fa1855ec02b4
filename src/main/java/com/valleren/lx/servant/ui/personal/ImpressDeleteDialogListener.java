/*
 * Confirm-button handler for the impression delete dialog: it asks the fragment to delete the
 * Impress captured at construction, then dismisses the dialog.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.DialogInterface;

import com.valleren.lx.servant.model.Impress;

class ImpressDeleteDialogListener implements DialogInterface.OnClickListener {
    final PersonalFragment personalFragment;
    final Impress impress;

    ImpressDeleteDialogListener(PersonalFragment personalFragment, Impress impress) {
        this.personalFragment = personalFragment;
        this.impress = impress;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletion is started before dismissal, and the dialog closes regardless of the deletion's
        // later outcome.
        personalFragment.deleteImpress(impress);
        dialog.dismiss();
    }
}
