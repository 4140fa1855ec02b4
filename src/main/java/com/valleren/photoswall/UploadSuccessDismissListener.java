/*
 * Closes the upload activity when the progress dialog shown after a successful upload is
 * dismissed, reaching it through the handler that registered this listener.
 */
package com.valleren.photoswall;

import android.content.DialogInterface;

/**
 * 进度条消失后调用
 */
class UploadSuccessDismissListener implements DialogInterface.OnDismissListener {
    final CreateUploadPicturesHandler handler;

    UploadSuccessDismissListener(CreateUploadPicturesHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.activity.closeActivity();
    }
}
