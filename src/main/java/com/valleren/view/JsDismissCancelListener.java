/*
 * A cancel listener holding the JS handler. Its onCancel body is empty, so a cancel adds no action
 * from this class.
 */
package com.valleren.view;

import android.content.DialogInterface;

class JsDismissCancelListener implements android.content.DialogInterface.OnCancelListener {
    final LXJSHandler jsHandler;
    
    JsDismissCancelListener(LXJSHandler lxjshandler) { 
        jsHandler = lxjshandler;
    }

    public void onCancel(DialogInterface dialoginterface) {
    }
    
}
