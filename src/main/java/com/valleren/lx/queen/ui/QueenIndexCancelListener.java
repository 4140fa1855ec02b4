/*
 * Finishes QueenIndexActivity whenever its dialog is cancelled, for example by the back key. The
 * dialog passed in is not consulted.
 */
package com.valleren.lx.queen.ui;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog leaves the queen app; closing the screen cancels the load.
 */
class QueenIndexCancelListener implements DialogInterface.OnCancelListener {

    final QueenIndexActivity activity;

    QueenIndexCancelListener(QueenIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
