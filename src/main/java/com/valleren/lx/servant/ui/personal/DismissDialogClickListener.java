/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored fragment
 * reference is not read.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final PersonalFragment personalFragment;

    DismissDialogClickListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
