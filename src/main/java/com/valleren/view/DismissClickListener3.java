package com.valleren.view;

import android.view.View;

/**
 * Closes the date-time dialog.
 */
class DismissClickListener3 implements android.view.View.OnClickListener {
    final LXJSHandler jsHandler;

    DismissClickListener3(LXJSHandler lxjshandler) {
        jsHandler = lxjshandler;
    }

    public void onClick(View view) {
        jsHandler.dlg.dismiss();
    }

}
