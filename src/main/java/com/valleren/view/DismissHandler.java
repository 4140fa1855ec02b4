/*
 * Dismisses the loading dialog on message code 10, which the loading dialog's delayed dismiss
 * tasks send.
 */
package com.valleren.view;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

	final LoadingDialog dialog;
	
	DismissHandler(LoadingDialog loadingdialog) {
	super();
	dialog = loadingdialog;
	}
	
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10:
        	// Skipped if the dialog already closed or its activity is finishing.
        	if (dialog.activity!=null&&this != null && dialog.isShowing()&&!dialog.activity.isFinishing()) {
				dialog.dismiss();
			}
            break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
