/*
 * A cancel listener holding the JS handler. Its onCancel body is empty, so cancelling triggers
 * nothing further here.
 */
package com.valleren.view;

import android.content.DialogInterface;

class JsCancelListener implements android.content.DialogInterface.OnCancelListener {
    final LXJSHandler jsHandler;

    JsCancelListener(LXJSHandler lxjshandler) {
        jsHandler = lxjshandler;
    }

    public void onCancel(DialogInterface dialoginterface) {
    }
}
