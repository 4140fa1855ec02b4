/*
 * Confirm button handler for one chosen impress: it submits that impress through the fragment,
 * then dismisses the dialog.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.DialogInterface;

import com.valleren.lx.servant.model.Impress;

class ImpressConfirmListener implements DialogInterface.OnClickListener {


    final ImpressFragment fragment;
    /**
     * Captured when the dialog was built, so this instance is submitted even if the selection
     * changes later.
     */
    final Impress impress;

    ImpressConfirmListener(ImpressFragment fragment, Impress impress) {

        this.fragment = fragment;
        this.impress = impress;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.submitImpress(impress);
        dialog.dismiss();
    }


}
