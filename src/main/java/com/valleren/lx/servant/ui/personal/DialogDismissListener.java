/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the held fragment is not
 * touched.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final ImpressFragment fragment;

    DialogDismissListener(ImpressFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }


}
