/*
 * A dialog button listener holding the JS handler. Its onClick body is empty, so the click adds no
 * action of its own.
 */
package com.valleren.view;

import android.content.DialogInterface;

class JsNoopClickListener implements android.content.DialogInterface.OnClickListener {
    final LXJSHandler jsHandler;
    
    JsNoopClickListener(LXJSHandler lxjshandler) { 
        jsHandler = lxjshandler;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }
    
}
