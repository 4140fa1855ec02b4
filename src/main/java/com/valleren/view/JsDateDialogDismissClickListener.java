/*
 * Closes the dialog held in the JS handler's dlg field when the attached view is clicked, without
 * sending anything to JS.
 */
package com.valleren.view;

import android.view.View;

class JsDateDialogDismissClickListener implements android.view.View.OnClickListener {
    final LXJSHandler jsHandler;

    JsDateDialogDismissClickListener(LXJSHandler lxjshandler) {
        jsHandler = lxjshandler;
    }

    public void onClick(View view) {
        jsHandler.dlg.dismiss();
    }

}
