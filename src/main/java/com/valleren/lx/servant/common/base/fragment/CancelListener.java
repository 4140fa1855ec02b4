/*
 * Forwards a progress-dialog cancel to the fragment's onProgressCancelled hook;
 * TemplateAbstractFragment attaches it when it creates its loading dialog.
 */
package com.valleren.lx.servant.common.base.fragment;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final TemplateAbstractFragment fragment;

    CancelListener(TemplateAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.onProgressCancelled();
    }

}
